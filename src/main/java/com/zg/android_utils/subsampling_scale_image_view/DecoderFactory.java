/*
 * Declares a factory whose make returns a new T and may throw any of four reflection exceptions.
 */
package com.zg.android_utils.subsampling_scale_image_view;

import java.lang.reflect.InvocationTargetException;

/**
 * Factory for decoder instances.
 */
public interface DecoderFactory<T> {

    T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

}
