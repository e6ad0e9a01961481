/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyviro.smart_message;

public class DataBindingInfo {
}
