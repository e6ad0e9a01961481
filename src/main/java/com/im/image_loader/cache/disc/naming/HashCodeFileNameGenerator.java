/*
 * Names cache files by the URI's hash code.
 */
package com.im.image_loader.cache.disc.naming;

/** 
 *  描述：HashCode文件名
 */


public class HashCodeFileNameGenerator implements FileNameGenerator {
	
	/** 重写了FileNameGenerator中的generate方法 */
    @Override
    public String generate(String imageUri) {
        // Decimal text, possibly negative; a null URI throws NullPointerException.
        return String.valueOf(imageUri.hashCode());
    }
}
