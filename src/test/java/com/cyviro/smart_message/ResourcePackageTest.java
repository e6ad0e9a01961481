package com.cyviro.smart_message;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resource package that aapt makes is the one Robolectric loads, under every R package the code imports. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePackageTest {

    @Test
    public void appNameResolvesThroughEachRPackage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.app_name), context.getString(mellelin.R.string.app_name));
        assertEquals(R.string.app_name, com.zg.IM.R.string.app_name);
        assertEquals("com.cyviro.smart_message", context.getPackageName());
    }
}
