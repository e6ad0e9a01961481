package com.cyviro.smart_message;

import android.provider.MediaStore;
import org.robolectric.annotation.Implements;

/** Registered in robolectric.properties in place of Robolectric's own shadow, which answers a blank bitmap for any URI:
 *  this one shadows nothing, so the framework's MediaStore.Images.Media.getBitmap opens the URI and decodes the picture. */
@Implements(MediaStore.Images.Media.class)
public class FrameworkImagesMedia {
}
