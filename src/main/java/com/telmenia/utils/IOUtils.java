/*
 * Static stream and file helpers that print IOExceptions and swallow them, so a failure gives a
 * partial or empty result instead of an exception. readString reads a whole stream into one string
 * and then closes it. copyFile copies a single file or a whole directory tree by recursing into
 * itself.
 */
package com.telmenia.utils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IOUtils {

    /**
     * 关闭流
     *
     * @param closeable
     *            可关闭流
     */
    public static void close(Closeable closeable) {
        // A null argument is ignored, and a failed close is printed, not thrown.
        if(closeable != null){
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取字符串
     *
     * @param in
     *            输入流
     * @return 读取的字符串
     */
    public static String readString(InputStream in) {
        return readString(in, true);
    }

    /**
     * 读取字符串，读取结束后总会关闭流
     *
     * @param in
     *            输入流
     * @param isclose
     *            未使用
     * @return 读取的字符串
     */
    public static String readString(InputStream in, boolean isclose) {
        StringBuilder sb = new StringBuilder();
        if (in != null) {
            try {
                // InputStreamReader decodes with the platform default charset.
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String line = "";
                // readLine drops line terminators and none are added back, so the input "a\nb"
                // returns "ab".
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Reached after a normal read or a caught IOException, so the stream is closed in both
            // cases whatever isclose says.
            close(in);
        }
        // A null stream gives an empty string.
        return sb.toString();
    }

    public static void copyFile(String inPath, String outPath) {
        File fromFile = new File(inPath);
        File toFile = new File(outPath);
        // For a directory, missing target folders are created and each child is copied to the same
        // relative path.
        if (fromFile.isDirectory()) {
            //循环目录
            if (!toFile.exists()) {
                toFile.mkdirs();
            }
            String[] fileNames = fromFile.list();
            for (int i = 0; i < fileNames.length; i++) {
                copyFile(inPath + File.separator + fileNames[i], outPath + File.separator + fileNames[i]);
            }
        } else {
            FileInputStream fis = null;
            FileOutputStream fos = null;
            try {
                //复制文件
                fis = new FileInputStream(inPath);
                fos = new FileOutputStream(outPath);
                byte[] buf = new byte[1024];
                int len = -1;
                // The loop stops when read returns -1 at end of stream.
                while ((len = fis.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                fos.flush();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                // Either stream may still be null if opening failed, which close allows.
                close(fis);
                close(fos);
            }
        }
    }
}
