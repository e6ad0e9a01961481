package com.im.image_loader.cache.disc.naming;

/**
 *  描述：文件名生成器
 */

public interface FileNameGenerator {

    /** 为传入的图像URI生成一个新的名字 */
    String generate(String imageUri);
}
