/*
 * Encrypts and decrypts files with AES in CBC mode, using per-file keys that OSSApplication holds
 * in RSA-encrypted form. Encryption picks the current key and unwraps it with the embedded RSA
 * private key. It then writes an encrypted copy into the encryption cache directory, with the
 * key's uuid text in front of the ciphertext. Decryption reads that header back as the first 36
 * bytes, looks up and unwraps the matching key, and streams the rest through a decrypting cipher
 * into the requested file. Smaller helpers convert whole files to byte arrays and back, and run
 * AES over in-memory arrays.
 */
package com.zg.android_utils.util_common;

import com.zg.android_net.oss.FileEncryptKey;
import com.zg.android_net.oss.OSSApplication;
import com.zg.proxy_cache_server.BaseStorageUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import util.LogUtil;
import util.RSAUtil;
import util.StringUtils;

public class FileEnDecryptManager {
    private static String TAG = "FileEnDecryptManager";
    /**
     * Length in bytes of the header that decryption reads and skips; the uuid written at
     * encryption time must encode to exactly this many bytes.
     */
    private static int UUID_LENGTH = 36;

    /**
     * Falls back to the second list only when the first is null or empty. The last entry marked
     * current wins; when no entry is current, the last entry is used. Returns a fresh key object
     * with the uuid and the RSA-unwrapped key text, or null when there is no list or unwrapping
     * throws.
     */
    private static FileEncryptKey getEncryptKey() {
        List<FileEncryptKey> fileEncryptKeyList = OSSApplication.getInstance().getFileEncryptKeyList();
        if (fileEncryptKeyList == null || fileEncryptKeyList.size() == 0) {
            fileEncryptKeyList = OSSApplication.getInstance().getFileEncryptKey();
        }
        if (fileEncryptKeyList == null || fileEncryptKeyList.size() == 0) {
            return null;
        }
        FileEncryptKey fileEncryptKey = null;
        //先取isCurrent为true的最后一个key
        for (FileEncryptKey next : fileEncryptKeyList) {
            if (next.isCurrent()) {
                fileEncryptKey = next;
            }
        }
        if (fileEncryptKey == null) {
            fileEncryptKey = fileEncryptKeyList.get(fileEncryptKeyList.size() - 1);
        }
        try {
            FileEncryptKey mKey = new FileEncryptKey();
            mKey.setUuid(fileEncryptKey.getUuid());
            mKey.setKey(RSAUtil.decrypt(fileEncryptKey.getKey(), getRSAPrivateKey(), "utf-8"));
            return mKey;
        } catch (Exception e) {
            LogUtil.e("RSAUtil.decrypt", e.toString(), true);
            return null;
        }
    }

    /**
     * Searches the first non-empty list, then also getFileEncryptKey's list if no non-empty key
     * was found, so a key in either source can be used. Returns the unwrapped key text, or an
     * empty string for no lists, no match or a failed unwrap; callers treat empty as failure.
     */
    private static String getDecryptKey(String uuid) {
        List<FileEncryptKey> fileEncryptKeyList = OSSApplication.getInstance().getFileEncryptKeyList();
        if (fileEncryptKeyList == null || fileEncryptKeyList.size() == 0) {
            fileEncryptKeyList = OSSApplication.getInstance().getFileEncryptKey();
        }
        if (fileEncryptKeyList == null || fileEncryptKeyList.size() == 0) {
            return "";
        }
        String encryptedKey = null;
        //有uuid，获取uuid对应的key
        for (FileEncryptKey next : fileEncryptKeyList) {
            if (uuid.equals(next.getUuid())) {
                encryptedKey = next.getKey();
                break;
            }
        }
        if (StringUtils.isEmpty(encryptedKey) && OSSApplication.getInstance().getFileEncryptKey() != null) {
            for (FileEncryptKey next : OSSApplication.getInstance().getFileEncryptKey()) {
                if (uuid.equals(next.getUuid())) {
                    encryptedKey = next.getKey();
                    break;
                }
            }
        }
        try {
            return encryptedKey != null ? RSAUtil.decrypt(encryptedKey, getRSAPrivateKey(), "utf-8") : "";
        } catch (Exception e) {
            LogUtil.e("RSAUtil.decrypt", e.toString(), true);
            return "";
        }
    }

    /**
     * Encryption and decryption must use this same transformation and the same IV below, or
     * decryption fails or produces wrong output.
     */
    private static final String CipherMode = "AES/CBC/PKCS5Padding";
    /**
     * Its 16 ASCII characters give the 16-byte IV that AES-CBC requires; every call uses this one
     * value.
     */
    private static final String IV_STRING = "16-Bytes--String";

    /**
     * 加密
     *
     * @param content 需要加密的byte数组
     * @return
     */
    public static byte[] encryptAES(byte[] content, SecretKeySpec skeySpec) {
        // Encrypts the whole array in one doFinal call. PKCS5 padding rounds the output up to the
        // next 16-byte multiple and adds a full block when the input is already a multiple (32
        // bytes in, 48 out). Returns null on any failure, such as a key whose length is not a
        // valid AES size.
        try {
            //ENCRYPT_MODE,用于将 Cipher 初始化为加密模式的常量
            byte[] initParam = IV_STRING.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(initParam);
            //创建密码器
            Cipher cipher = Cipher.getInstance(CipherMode);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            //返回加密数据
            return cipher.doFinal(content);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString(), true);
            return null;
        }
    }

    /**
     * 解密
     *
     * @param content 待解密内容
     * @return
     */
    public static byte[] decryptAES(byte[] content, SecretKeySpec skeySpec) {
        // Inverse of encryptAES with the same IV. A wrong key or truncated input fails in doFinal
        // and yields null, and OutOfMemoryError from a large input is also turned into null.
        try {
            byte[] initParam = IV_STRING.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(initParam);
            Cipher cipher = Cipher.getInstance(CipherMode);
            //用密码初始化为解密器
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            //解密
            return cipher.doFinal(content);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString(), true);
        } catch (OutOfMemoryError e) {
            LogUtil.e(TAG, e.toString(), true);
        }
        return null;
    }


    /**
     * @param filePath 文件路径
     * @return 文件字节码
     */
    public static byte[] fileToBytes(String filePath) {
        // Reads the whole file into memory in 1 KB chunks; returns null when the file cannot be
        // opened or read.
        byte[] buffer = null;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);

            byte[] b = new byte[1024];
            int n;

            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (IOException e) {
            LogUtil.e(TAG, "fileToBytes " + e.getMessage());
        }
        return buffer;
    }

    /**
     * Writes the optional uuid bytes and then the content, replacing any existing file. With a
     * 36-byte uuid this matches the header layout initDecryptBySection expects. Returns the File,
     * or null if a write fails.
     */
    public static File bytesToFile(byte[] uuid, byte[] file, String filePath) {
        File outputFile = new File(filePath);
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream stream = null;
        try {
            fileOutputStream = new FileOutputStream(outputFile);
            stream = new BufferedOutputStream(fileOutputStream);
            // 传入uuid时先写在文件内容前面
            if (uuid != null) {
                stream.write(uuid);
            }
            stream.write(file);
            stream.flush();
        } catch (Exception e) {
            LogUtil.e(TAG, "bytesToFile " + e.toString(), true);
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outputFile;
    }

    /**
     * @param filePath 文件路径
     * @return 文件字节码
     */
    public static byte[] bigFileToBytes(String filePath) {
        // Memory-maps the file read-only and copies the mapping into a heap array sized from the
        // channel; an empty file yields an empty array, and IOException yields null.
        byte[] buffer = null;
        FileChannel fc = null;
        try {
            fc = new RandomAccessFile(filePath, "r").getChannel();
            MappedByteBuffer byteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size()).load();
            buffer = new byte[(int) fc.size()];
            if (byteBuffer.remaining() > 0) {
                byteBuffer.get(buffer, 0, byteBuffer.remaining());
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "bigFileToBytes " + e.getMessage());
        } finally {
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }

    /**
     * Closes a non-null resource and swallows IOException, so cleanup in finally blocks never
     * replaces the method's own result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the path of the encrypted copy, or null when no key is available, the cipher cannot
     * be set up, or an I/O step fails.
     */
    public static String initEncryptBySection(String sourceFilePath) {
        //加密的key
        FileEncryptKey fileEncryptKey = getEncryptKey();
        if (fileEncryptKey == null) {
            LogUtil.e(TAG, "initEncrypt fileEncryptKey is empty", true);
            return null;
        }
        byte[] keyString = fileEncryptKey.getKey().getBytes();
        // The unwrapped key text's bytes are the raw AES key, so their length must be 16, 24 or
        // 32; otherwise cipher.init throws and null is returned.
        SecretKeySpec key = new SecretKeySpec(keyString, "AES");
        //加密的类
        Cipher cipher;
        try {
            byte[] initParam = IV_STRING.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(initParam);
            //创建密码器
            cipher = Cipher.getInstance(CipherMode);
            cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString(), true);
            return null;
        }
        //B，设置加密的内容的字节缓冲长度 （加密跟解密之间的设置要一致），加密跟解密的方法中的buffer缓冲 长度设置要一样
        byte[] buffer = new byte[2048];
        /** 加密后用到的临时变量 **/
        File destFile = null;
        File destDirector;
        InputStream is = null;
        OutputStream out = null;
        CipherOutputStream cos;
        try {
            // 源文件
            File sourceFile = new File(sourceFilePath);
            // 创建输入流
            is = new FileInputStream(sourceFile);
            // 创建输出流, 加密后或者解密后文件名，
            destDirector = BaseStorageUtils.getEncryptCacheDirectory();
            // The copy keeps the source file's name, so encrypting another file with the same name
            // overwrites the earlier copy in the cache directory.
            destFile = new File(destDirector.getAbsolutePath(), sourceFile.getName());
            // A、先将uuid写入文件
            BufferedWriter bw = null;
            try {
                bw = new BufferedWriter(new OutputStreamWriter(
                        new FileOutputStream(destFile)));
                // The uuid is written as text in the platform charset. The writer is closed before
                // the file is reopened in append mode, so the uuid stays as a plain header in
                // front of the ciphertext.
                bw.write(fileEncryptKey.getUuid());
                bw.close();
            } catch (Exception e) {
                e.printStackTrace();
                closeQuietly(bw);
                destFile.delete();
                return null;
            }
            // 创建输出流, 加密后或者解密后文件
            out = new FileOutputStream(destFile, true);
            //C加密的类（加密流）
            cos = new CipherOutputStream(out, cipher);
            long start = System.currentTimeMillis();
            LogUtil.p(start, "文件名称：" + sourceFile.getName() + "||文件大小：" + FileUtil.formatFileSize(sourceFile.length()) + "||开始加密：开始时间:" + start);
            //D 将已经加密的内容存入destFile 文件中
            int count = -1;
            // The chunk size does not change the result, because the cipher stream carries partial
            // blocks between writes. cos.close then calls doFinal and writes the padded final
            // block, so a 5000-byte source becomes 5008 ciphertext bytes after the header.
            while ((count = is.read(buffer)) != -1) {
                cos.write(buffer, 0, count);
            }
            cos.close();
            out.close();
            is.close();
            LogUtil.p(System.currentTimeMillis(), "文件名称：" + sourceFile.getName() + "||加密完成：完成时间：" + System.currentTimeMillis() + "||耗时：" + (System.currentTimeMillis() - start));
            // 写入完成
            return destFile.getPath();
        } catch (java.io.FileNotFoundException fnfe) {
            // Both caught cases remove the partly written copy, so no truncated file stays in the
            // cache.
            if (destFile != null && destFile.exists()) {
                destFile.delete();
            }
            return null;
        } catch (java.io.IOException ioe) {
            if (destFile != null && destFile.exists()) {
                destFile.delete();
            }
            return null;
        } finally {
            closeQuietly(is);
            closeQuietly(out);
        }
    }

    /**
     * 解密
     *
     * @param encryptFilePath 需要解密的文件 在加密之后的文件
     * @param decryptDir      解密后的存放目录
     * @param decryptFileName 需要保存什么文件名
     * @return
     */
    public static String initDecryptBySection(String encryptFilePath, String decryptDir, String decryptFileName) {

        // Every return path, success or failure, deletes the encrypted input file; the result is
        // the decrypted file's path or null.
        byte[] uuid;
        try {
            FileInputStream fis = new FileInputStream(encryptFilePath);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(UUID_LENGTH);

            byte[] b = new byte[UUID_LENGTH];
            int n;

            // A single read of up to 36 bytes. An empty file, or a read that returns fewer bytes,
            // leaves uuid short, and the check below rejects it.
            if ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            uuid = bos.toByteArray();
        } catch (IOException e) {
            if (new File(encryptFilePath).exists()) {
                new File(encryptFilePath).delete();
            }
            LogUtil.e(TAG, "fileToBytes " + e.getMessage());
            return null;
        }
        if (uuid.length < UUID_LENGTH) {
            LogUtil.e(TAG, "initDecrypt uuid is empty", true);
            if (new File(encryptFilePath).exists()) {
                new File(encryptFilePath).delete();
            }
            return null;
        }
        // The header bytes are turned back into text with the platform charset to match the uuid
        // strings in the key lists.
        String keyString = getDecryptKey(new String(uuid));
        if (StringUtils.isEmpty(keyString)) {
            LogUtil.e(TAG, "initDecrypt key is empty", true);
            if (new File(encryptFilePath).exists()) {
                new File(encryptFilePath).delete();
            }
            return null;
        }
        byte[] keyStringBytes = keyString.getBytes();
        SecretKeySpec key = new SecretKeySpec(keyStringBytes, "AES");
        //解密的类
        Cipher cipher;
        try {
            byte[] initParam = IV_STRING.getBytes();
            IvParameterSpec ivParameterSpec = new IvParameterSpec(initParam);
            //创建密码器
            cipher = Cipher.getInstance(CipherMode);
            cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString(), true);
            if (new File(encryptFilePath).exists()) {
                new File(encryptFilePath).delete();
            }
            return null;
        }

        // A、设置加密的内容的字节缓冲长度 （加密跟解密之间的设置要一致），加密跟解密的方法中的buffer缓冲 长度设置要一样
        byte[] buffer = new byte[2048];
        /** 解密后用到的临时变量 **/
        File destFile = null;
        InputStream is = null;
        File destDirector;
        OutputStream out = null;
        CipherOutputStream cos;
        try {
            long start = System.currentTimeMillis();
            LogUtil.p(start, "文件名称：" + decryptFileName + "||文件大小：" + FileUtil.formatFileSize(new File(encryptFilePath).length()) + "||开始解密：开始时间:" + start);
            // B.1.1创建输入流，跳过文件头的uuid
            is = new FileInputStream(new File(encryptFilePath));
            // Skips the uuid header so only ciphertext reaches the cipher. decryptDir is created
            // if missing, and an existing file with the same name is overwritten.
            is.skip(UUID_LENGTH);
            // B.1.2创建输出流
            destDirector = new File(decryptDir);
            if (!destDirector.exists()) {
                destDirector.mkdirs();
            }
            destFile = new File(decryptDir, decryptFileName);
            out = new FileOutputStream(destFile);
            // B.2解密的流
            cos = new CipherOutputStream(out, cipher);
            // 将解密后的内容存入destFile 文件中
            int count;
            while ((count = is.read(buffer)) != -1) {
                cos.write(buffer, 0, count);
            }
            // cos.close runs doFinal, which checks and strips the padding of the last block before
            // the output is complete.
            cos.close();
            is.close();
            out.close();
            // 解密完成
            LogUtil.p(System.currentTimeMillis(), "文件名称：" + decryptFileName + "||解密完成：完成时间：" + System.currentTimeMillis() + "||耗时：" + (System.currentTimeMillis() - start));
            // The encrypted input is removed only after the decrypted file has been fully written.
            new File(encryptFilePath).delete();
            return destFile.getPath();
        } catch (IllegalArgumentException iae) {
            if (new File(encryptFilePath).exists()) {
                new File(encryptFilePath).delete();
            }
            if (destFile != null && destFile.exists()) {
                destFile.delete();
            }
            return null;
        } catch (java.io.FileNotFoundException fnfe) {
            if (new File(encryptFilePath).exists()) {
                new File(encryptFilePath).delete();
            }
            if (destFile != null && destFile.exists()) {
                destFile.delete();
            }
            return null;
        } catch (java.io.IOException ioe) {
            if (new File(encryptFilePath).exists()) {
                new File(encryptFilePath).delete();
            }
            if (destFile != null && destFile.exists()) {
                destFile.delete();
            }
            return null;
        } finally {
            closeQuietly(is);
            closeQuietly(out);
        }
    }

    //RSA私钥 不可告知他人
    //@formatter:off
    private static String getRSAPrivateKey() {
        // Supplies the private-key text that getEncryptKey and getDecryptKey pass to
        // RSAUtil.decrypt to unwrap stored AES keys.
        return   "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgDNEeNLGKSkTIjqU+qLSU0yHG8wftchCzXYdiCK8kmBYGI//WukdoEjy6ktaWf1K9OjSHMDUIYU76mLApbaIwGWhWKJ41T9L8ARhE8L3ua5Vlfw0vvTfklUeeyjhZUe6uokHMhvYwKAvsjkaJSQvW+BEzrBf/jYQAo5FFKpE75pQYh2NIBhLoWATSROkVCSaWdrlNFg59MN0uG+V+PRSRi5KUZayoaAGOy1LKTaA5tayHYOP1nqw9HJQvKuz4ZKqim7Z9/LfXL7qBIErByTH+8O9PUnUawohizHSNsV937AhdxjhxA9TI7CDK1uoAEBMhVtSJXMpMWbWB/0BLQJIU22e90XOQ/tOd47BwlOwtHVNSPZg9Cj/suJo1qfIOVVdtHn7HP0B491nVRDJ5mlbQiQjaWJmAgm4NI83IZ+5TQBvKHRDmzyH1do7CKJAqftIIQHQpJQ63e3HvFvj0wCM6G1xWh14C5SrqrF+z8BEXjfMtTIcL0C7NGIE9dsnbY/Auoi1b7M2O/LsgSkbB5DznGkg1/hQvTILA75noaNojksB8y5+SZxplz5rvojzv6xL0kHjNULVB5iLHhWOdYTW723D7kKIO9X9kUKFMlE01RTgU0aGRwdbNQVTwGF/BMOiGpOGyoNgevjfUHPA1X9QVsd7BJHjNiR4IptHhQTddxzZ5PJVaJK3XlVbrsrMFZp1unqww6YAcWYgkBGBXbF15XyeNsvUswzQK2eEVNBpcjA73X/q96QNBI+nPoYrWVtGptWW+RR9U1yyj03oYM2IxVQV045/22qIa2VUnU=";
    }
    //@formatter:on
}
