package com.iflytek.cloud.thirdparty;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Buffers PCM bytes in a 16000-byte memory buffer and spills each full buffer to an append-only
 * file before the next bytes are buffered. Reads drain the file first and then the bytes still in
 * memory.
 */
public class PcmCache {
    private final String tag = PcmCache.class.getSimpleName();
    private final String cacheName = "cache_pcm";
    private final int maxBytes = 64000;  //每次读取缓存文件的最大大小,单位bytes
    Executor executor = Runnable::run;
    Lock lock = new ReentrantLock();
    private File cacheFile;
    ByteBuffer cache = ByteBuffer.allocate(16000);
    int readPos = 0;
    /**
     * append sets 1, readAudio sets 2 while reading and 0 once it reaches the memory tail, and
     * clear sets 0.
     */
    int state=0; // 0: 无数据, 1: 有数据, 2: 读取中

    /**
     * @param context  应用上下文
     */
    PcmCache(Context context){
        // Any existing tmpAudio content is removed, so each instance starts with no cache file.
        // After a SecurityException, cacheFile stays null.
        File cacheDir = new File(context.getExternalCacheDir(), "tmpAudio");
        try {
            if (cacheDir.exists()) {
                if (cacheDir.isFile()) {
                    cacheDir.delete();
                } else {
                    FileUtils.clearDirectory(cacheDir);
                }
            } else {
                cacheDir.mkdirs();
            }
            File file = new File(cacheDir, cacheName);
            if (file.exists()){
                file.delete();
            }
            this.cacheFile = file;
        } catch (SecurityException e) {
            Logger.error(tag, e);
        }
    }

    private boolean writeFile(byte[] data,File file){
        boolean ret = true;
        long start_time = System.currentTimeMillis();
        // Append mode keeps successive flushes in the order they were made.
        try (FileOutputStream fileOutputStream = new  FileOutputStream(file,true)){
            fileOutputStream.write(data);
        }catch (Exception e){
            ret = false;
            Logger.error(tag, e);
        }
        return ret;
    }

    /**
     * 添加数据，可能触发文件写入.
     *
     * @param data data to write
     * @param off  offset int byte
     * @param len  length in byte
     * @return true if success
     */
    boolean append(byte[] data,int off,int len){
        // When the chunk doesn't fit, the buffered bytes are copied out and written at once, so a
        // read never sees newer memory bytes before older spilled ones. The lock keeps that write
        // from overlapping readAudio's file read.
        if (cache.remaining()<len){
            final  byte[] pending = new byte[cache.position()] ;
            ((Buffer) cache).rewind();
            cache.get(pending);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    lock.lock();
                    writeFile(pending,cacheFile);
                    lock.unlock();
                }
            });
            ((Buffer) cache).rewind();
        }
        state = 1;
        cache.put(data,off,len);
        return true;
    }

    /**
     * 读取字节：阻塞方式。
     * 首先尝试读cache文件，如果cache文件读取完成，则读缓存.
     *
     * @return byte[] if success，  null if no data
     */
    byte[] readAudio(){
        if (state==0) return null;
        state=2;
        byte[] readBuff = new byte[maxBytes];
        lock.lock();
        int pos = 0;
        RuntimeException failure = null;
        try (FileInputStream fis  = new FileInputStream(cacheFile)){
            // readPos counts file bytes already returned, so each call resumes where the last one
            // stopped.
            long skip = fis.skip(readPos);
            if (skip!=readPos){
                Logger.debug(tag,"readAudio skip error skip="+skip+",curpos="+readPos);
            }
            // A short read is not end of file; only -1 ends the loop early.
            while (pos<maxBytes){
                int len =  fis.read(readBuff,pos,(maxBytes-pos));
                if(len<0){
                    break;
                }else{
                    pos+=len;
                }
            }
            readPos+=pos;
        }catch (IOException e){
            Logger.error(tag, e);
        }catch (RuntimeException e){
            failure = e;
        }

        // Fewer than maxBytes means the file is exhausted, so the memory tail is appended. For
        // example, 1000 file bytes and 3200 buffered bytes give a 4200-byte result.
        if (pos<maxBytes){
            //读取到最后一次，追加上缓存的字节
            int len = cache.position();
            Logger.debug(tag,"reach last cache:"+len);

            if (len>0||pos>0){

                byte[] pending = new byte[pos+len];
                if (pos>0){
                    System.arraycopy(readBuff,0,pending,0,pos);
                }
                if (len>0){
                    ((Buffer) cache).rewind();
                    // Rewinding after the copy marks the tail as consumed, so the next append
                    // starts again at 0.
                    cache.get(pending,pos,pending.length-pos);
                    ((Buffer) cache).rewind();
                }
                readBuff=pending;
            }else{
                readBuff = null;
            }
            state=0;
        }
        lock.unlock();
        // The exception is rethrown only after state and the returned data have been settled.
        if (failure != null){
            // 非IO异常在状态复位后继续抛出
            throw failure;
        }
        return readBuff;
    }

    boolean hasData(){
        return state>0;
    }

    /**
     * clear cache: the file, the read position and the bytes in memory
     */
    void clear(){
        if (cacheFile!=null&&cacheFile.exists()){
            cacheFile.delete();
        }
        readPos = 0;
        ((Buffer) cache).rewind();
        state = 0;
    }
}
