/*
 * Records 16-bit PCM audio through Android's AudioRecord on a dedicated HandlerThread, driving a
 * small state machine of INIT, READY, RECORDING, PAUSE and STOP. The public calls check the
 * volatile state and post messages. The handler does the work: it creates the recorder with
 * retries, starts it, and then re-posts a read message after every frame, handing each frame and
 * its volume to the RecordListener. tryCount is shared. During init and start it is a retry
 * budget, and once recording starts it counts frames for a check of about one second that rejects
 * data with no bytes or no variation. The listener is set by startRecording and cleared when a
 * stop is processed.
 */
package com.iflytek.aiwriting.iat.tools.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

/**
 * <ul>
 * <p/>
 * <li>
 * 录音帮助类</li>
 * <p/>
 * </ul>
 */
public class VoiceRecorder {
    /**
     * 录音状态
     */
    public enum RecordState {
        /**
         * INIT means no usable recorder, so the next start creates one. READY means a recorder
         * exists and can be started again. PAUSE and STOP both follow AudioRecord.stop(); only a
         * close or release returns the state to INIT.
         */
        INIT, READY, RECORDING, PAUSE, STOP
    }

    //=========================================
    // static constant
    //-----------------------------------------

    /**
     * 录音采样率16000Hz
     */
    public static final int RATE16K = 16000;

    /**
     * 默认间隔时长40ms
     */
    public static final int READ_INTERVAL40MS = 40;

    // 录音缓冲区大小为每帧数据长度的倍数
    private static final int RECORD_BUFFER_TIMES_FOR_FRAME = 8;
    // 初始化或启动录音失败时的重试次数
    private static final int DEFAULT_TRY_COUNT = 10;

    /**
     * 日志Tag
     */
    static final String TAG = "VoiceRecorder";

    // 固定使用单声道
    private static final short DEFAULT_CHANNELS = 1;
    // 固定位数16
    private final short DEFAULT_BIT_SAMPLES = 16;

    // 初始化录音的参数
    private static final int MSG_INIT_RECORD = 1;

    // 录音开始
    private static final int MSG_START_RECORD = 2;

    // 读取录音信息
    private static final int MSG_READ_DATA = 3;

    // 录音暂停
    private static final int MSG_PAUSE_RECORD = 4;

    // 停止录音
    private static final int MSG_STOP_RECORD = 5;

    // 关闭录音：已停止则直接释放，否则先停止再释放
    private static final int MSG_CLOSE_RECORD = 6;

    //=========================================
    // private field
    //-----------------------------------------

    // 当前状态
    private volatile RecordState mState = RecordState.INIT;

    // 当前音源
    private int mAudioSource;

    // 数据缓存buffer对象
    private byte[] mDataBuffer = null;

    // 录音对象
    private AudioRecord mRecorder = null;

    // 录音数据监听器
    private RecordListener mOutListener = null;

    /**
     * Running totals for the startup data check, reset on every successful start. checkDataSum
     * adds the byte count of each read and checkStandDev adds each frame's byte standard
     * deviation. A zero in either when the window ends is treated as invalid audio.
     */
    private double checkDataSum = 0;
    private double checkStandDev = 0;

    /**
     * 采样率
     */
    private int mRate = RATE16K;

    /**
     * 间隔时长，单位ms
     */
    private int mInterval = READ_INTERVAL40MS;

    // 录音处理thread
    private HandlerThread mHt = null;

    // 录音处理handler
    private Handler mHandler = null;

    // 初始化或启动录音时用于记录重试次数，录音中用于记录已读取的帧数
    private int tryCount = DEFAULT_TRY_COUNT;

    /**
     * Stays true from each successful start until the frame count times mInterval passes 1000 ms,
     * so only roughly the first second of each recording is checked.
     */
    boolean checkAudio = true;

    // 计算样本的标准差
    private double checkAudio(byte[] x, int num) {
        // Returns 0 for null input or a non-positive num; otherwise every byte of x is treated as
        // one value, and num only decides this early return.
        if (x == null || num <= 0)
            return 0;
        double sum = 0;
        for (byte aX : x) {
            sum = sum + aX;
        }
        // For example, x = {2, 4} gives a mean of 3 and a squared-deviation sum of 1 + 1 = 2, so
        // the result is sqrt(2 / 1) ≈ 1.414. A buffer of one repeated value, such as all zeros,
        // gives 0.
        double me = sum / x.length; // 求出样本数值的均值
        double sumv = 0;        // 求方差的变量
        for (byte aX : x) {
            sumv += Math.pow(aX - me, 2);  // 方差
        }
        return Math.sqrt(sumv / (x.length - 1));
    }

    /**
     * Reads at most one frame into mDataBuffer and forwards only positive lengths, with a volume
     * computed over those len bytes. A zero-length read delivers nothing and returns 0, while a
     * negative AudioRecord result or any exception from read becomes RecordError(4). mOutListener
     * must already be set by startRecording.
     */
    private int readRecordData() throws RecordError {
        int len = 0;
        try {
            len = mRecorder.read(mDataBuffer, 0, mDataBuffer.length);
        } catch (Exception e) {
            throw new RecordError(4);
        }
        if (len > 0) {
            mOutListener.onRecordBuffer(mDataBuffer, 0, len, VolumeUtil.computeVolume(mDataBuffer, len));
        } else if (len < 0) {
            Log.e(TAG, "Record read data error: " + len);
            throw new RecordError(4);
        }
        return len;
    }

    /**
     * 释放对象
     */
    private void release() {
        // Acts only when a recorder exists, and then resets the state to INIT so the next
        // startRecording goes through MSG_INIT_RECORD. Exceptions are logged and swallowed, so
        // callers cannot see a failed release.
        try {
            if (mRecorder != null) {
                mRecorder.release();
                mRecorder = null;

                Log.d(TAG, "release record over");
                mState = RecordState.INIT;
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * 关闭{@link AudioRecord}对象
     */
    public void closeRecord() {

        // With no live handler thread, release runs directly on the caller's thread. Otherwise
        // MSG_CLOSE_RECORD is queued, and the handler either releases at once from STOP or stops
        // first.
        if (mState == RecordState.INIT) {
            // 如果没有初始化，则认为关闭成功
            return;
        }

        // 如果录音线程不存在或被释放，那么关闭直接释放
        if (mHt == null || !mHt.isAlive()) {
            release();
        } else {
            // 异步处理关闭
            mHandler.sendEmptyMessage(MSG_CLOSE_RECORD);
        }
    }

    //=========================================
    // method override
    //-----------------------------------------
    @Override
    protected void finalize() throws Throwable {
        // Releases the recorder if the object is collected while one is still held.
        release();

        super.finalize();
    }

    //=========================================
    // public method
    //-----------------------------------------

    public VoiceRecorder(int rate, int interval) {
        // Uses the microphone as the audio source.
        this(rate, interval, MediaRecorder.AudioSource.MIC);
    }

    /**
     * @param rate        采样率
     * @param interval    录音间隔，单位ms，每隔该时长回调一次录音数据
     * @param audioSource 音源
     */
    public VoiceRecorder(int rate, int interval, int audioSource) {
        // Only stores the settings; no AudioRecord exists until the first startRecording posts
        // MSG_INIT_RECORD.
        mAudioSource = audioSource;
        mRate = rate;
        mInterval = interval;
    }

    /**
     * 获得当前状态
     *
     * @return 当前状态值
     */
    public RecordState getState() {
        return mState;
    }

    /**
     * 初始化{@link AudioRecord}对象，在录音前会自动调用，无需返回其实例对象
     *
     * @param channels 通道数
     * @param rate     采样率
     * @param interval 间隔时长，单位ms
     * @throws RecordError 创建录音对象失败
     */
    protected void initRecord(short channels, int rate, int interval) throws RecordError {
        // A recorder left over from an earlier failed attempt is released before a new one is
        // built, so each retry starts from a fresh object.
        if (mRecorder != null) {
            release();
        }

        // 计算每帧缓冲区的大小
        int periodFrames = rate * interval / 1000;
        // For 16000 Hz and 40 ms: periodFrames = 640, frameSize = 16 * 1 * 640 / 8 = 1280 bytes,
        // and bufferSize = 8 * 1280 = 10240 bytes. bufferSize is raised to the system minimum if
        // that is larger. mDataBuffer holds one frame, so each read delivers about one interval of
        // audio.
        int frameSize = DEFAULT_BIT_SAMPLES * channels * periodFrames / 8;
        int bufferSize = RECORD_BUFFER_TIMES_FOR_FRAME * frameSize;

        int channelCfg = AudioFormat.CHANNEL_IN_MONO;
        // Any channel count other than 1 selects stereo.
        if (channels != 1) {
            channelCfg = AudioFormat.CHANNEL_IN_STEREO;
        }
        int format = AudioFormat.ENCODING_PCM_16BIT;

        // 取得最小缓冲区
        int minBufferSize = AudioRecord.getMinBufferSize(rate, channelCfg, format);

        // 缓冲区不得小于系统要求的最小缓冲区
        if (bufferSize < minBufferSize) {
            bufferSize = minBufferSize;
        }
        mRecorder = new AudioRecord(mAudioSource, rate, channelCfg, format, bufferSize);

        // 分配AudioBuffer的大小
        mDataBuffer = new byte[frameSize];
        Log.d(TAG, "\nSampleRate:" + rate + "\nChannel:" + channelCfg + "\nFormat:" + format +
                "\nFramePeriod:" + periodFrames + "\nBufferSize:" + bufferSize + "\nMinBufferSize:" + minBufferSize +
                "\nActualBufferSize:" + mDataBuffer.length + "\n");

        // 验证AudioRecord初始化是否成功
        if (mRecorder.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.d(TAG, "create AudioRecord error");
            // On failure the state is left as it was and the handler's retry path calls this
            // method again.
            throw new RecordError(3);
        } else {
            mState = RecordState.READY;
        }

        Log.d(TAG, "initRecord END");
    }

    /**
     * 录音对象是否正常工作
     *
     * @return true: 正在录音或暂停 false: 初始化中或停止录音
     */
    public boolean isWorking() {
        // Because state changes happen on the handler thread, this reflects the last processed
        // message, not requests still queued.
        return mState == RecordState.PAUSE || mState == RecordState.RECORDING;
    }

    public boolean pauseRecord() {
        // Posts only from RECORDING. A true result means the pause was queued, not that the
        // recorder has already stopped.
        boolean ret = false;
        if (mState == RecordState.RECORDING) {
            mHandler.sendEmptyMessage(MSG_PAUSE_RECORD);
            ret = true;
        }
        return ret;
    }

    public boolean resumeRecord() {
        // The queued MSG_START_RECORD sees PAUSE, switches to RECORDING and reports
        // onRecordPause(false) rather than onRecordStart.
        boolean ret = false;
        if (mState == RecordState.PAUSE) {
            mHandler.sendEmptyMessage(MSG_START_RECORD);
            Log.d(TAG, "startRecording resume");
            ret = true;
        }
        return ret;
    }

    /**
     * 开始录音，异步
     *
     * @return 0:success
     */
    public int startRecording(final RecordListener listener) {
        // 重置TryCount
        tryCount = DEFAULT_TRY_COUNT;
        // The result is 2 for a repeated call while recording, and -1 for a resume from PAUSE,
        // which returns before the listener is stored, so the earlier listener keeps receiving
        // data. Otherwise it is 0 after a new thread is set up.
        int ret = 0;
        if (mState == RecordState.RECORDING) {
            // 重复无效调用，返回
            return 2;
        } else if (mState == RecordState.PAUSE) {
            mHandler.sendEmptyMessage(MSG_START_RECORD);
            Log.d(TAG, "startRecording resume");
            return -1;
        }

        Log.d(TAG, "startRecording start");

        // 如果原来的线程还没有销毁，则杀掉后再重建
        if (mHt != null && mHt.isAlive()) {
            // The old thread is quit before a replacement is made, so only one handler drives the
            // recorder at a time.
            Log.e(TAG, "startRecording current handlerThread is still working...");
            mHt.quit();
        }
        mHt = new HandlerThread("voice-record");
        mHt.start();
        mHandler = new Handler(mHt.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // On success the retry budget is restored and start is chained. Each failure
                    // retries after 40 ms, and after 10 failures, with 9 waits of 40 ms or about
                    // 360 ms, the queue is cleared, the thread ends and RecordError(1) is
                    // reported.
                    case MSG_INIT_RECORD:
                        try {
                            initRecord(DEFAULT_CHANNELS, mRate, mInterval);
                            tryCount = DEFAULT_TRY_COUNT;
                            sendEmptyMessage(MSG_START_RECORD);

                            Log.i(TAG, "InitRecord end");
                        } catch (Exception e) {
                            tryCount--;
                            if (tryCount == 0) {
                                removeCallbacksAndMessages(null);
                                mHt.quit();
                                mOutListener.onError(new RecordError(1));
                                Log.e(TAG, "InitRecord end with error ");
                            } else {
                                // 延时重新初始化
                                sendEmptyMessageDelayed(MSG_INIT_RECORD, 40);
                            }
                        }
                        break;
                    case MSG_START_RECORD:
                        try {
                            // The recording state is checked because startRecording may return
                            // without the recorder actually capturing. Any exception here uses the
                            // remaining tryCount as a budget of 40 ms retries before
                            // RecordError(5) ends the thread.
                            mRecorder.startRecording();
                            if (mRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                                throw new RecordError(5);
                            }
                            // tryCount switches from retry budget to frame counter here; zero
                            // means no frame has been read since this start.
                            tryCount = 0;
                            // The state before starting tells a resume from a fresh start, which
                            // decides the callback.
                            if (mState == RecordState.PAUSE) {
                                mState = RecordState.RECORDING;
                                // 提示正常恢复暂停
                                mOutListener.onRecordPause(false);
                            } else {
                                mState = RecordState.RECORDING;
                                // 提示录音开始
                                mOutListener.onRecordStart();
                            }
                            // The data check is re-armed, with fresh totals, on every start,
                            // including a resume.
                            checkAudio = true;
                            checkDataSum = 0;
                            checkStandDev = 0;
                            sendEmptyMessage(MSG_READ_DATA);

                            Log.i(TAG, "onRecordStarted");
                        } catch (Exception e) {
                            // 启动失败时延时重试
                            tryCount--;
                            if (tryCount > 0) {
                                mHandler.sendEmptyMessageDelayed(MSG_START_RECORD, 40);
                            } else {
                                mHt.quit();
                                mOutListener.onError(new RecordError(5));
                                Log.e(TAG, "read audio busy..");
                            }
                        }
                        break;
                    case MSG_READ_DATA:
                        // Reads run only while RECORDING. Once a pause or stop changes the state,
                        // a queued read just logs and is not re-posted, which ends the loop.
                        if (mState == RecordState.RECORDING) {
                            try {
                                // Only the first read after a start arms this watchdog. If after
                                // 500 ms tryCount is still 0, meaning no read has completed, and
                                // the state is still RECORDING, the recorder is stopped from that
                                // thread.
                                if (checkAudio && tryCount == 0) {
                                    // 500ms内仍未读到数据则停止录音
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Thread.sleep(500);
                                                if (tryCount == 0 && mState == RecordState.RECORDING) {
                                                    Log.e(TAG, "audioRecorder can not get data...");
                                                    mRecorder.stop();
                                                }
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }).start();
                                }
                                // The read blocks this handler thread, so other messages such as
                                // pause or stop wait until it returns.
                                int len = readRecordData();
                                if (checkAudio) {
                                    // 录音开始后约1s内检查数据是否有效
                                    tryCount++;
                                    checkDataSum += len;
                                    checkStandDev += checkAudio(mDataBuffer, mDataBuffer.length);
                                    if (tryCount * mInterval > 1000) {
                                        checkAudio = false;
                                        if (checkDataSum == 0 || checkStandDev == 0) {
                                            Log.e(TAG, "cannot get record permission, get invalid audio data.");
                                            throw new RecordError(4);
                                        }
                                    }
                                }
                                sendEmptyMessage(MSG_READ_DATA);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any failure in the read loop, including the invalid-data check,
                                // is reported as RecordError(4).
                                mOutListener.onError(new RecordError(4));
                                // The microphone is stopped. READY keeps the existing recorder, so
                                // the next startRecording skips init and starts it again.
                                mRecorder.stop();
                                mState = RecordState.READY;
                                mHt.quit();
                            }
                        } else {
                            Log.e(TAG, "读取数据时出错，当前状态没有正在录音");
                        }
                        break;
                    case MSG_PAUSE_RECORD:
                        // The recorder is stopped but kept, so a resume calls startRecording on
                        // the same object without re-initialising.
                        mRecorder.stop();
                        mState = RecordState.PAUSE;
                        // 提示录音暂停
                        mOutListener.onRecordPause(true);
                        break;
                    case MSG_CLOSE_RECORD:
                        // From STOP the recorder is only released; from any other state there is
                        // no break, so execution falls into the stop case, which stops, notifies
                        // and then releases.
                        if (mState == RecordState.STOP) {
                            release();
                            break;
                        }
                        // 如果当前录音器没有停止，那么先停止再关闭
                    case MSG_STOP_RECORD:
                        mRecorder.stop();
                        mOutListener.onRecordStop();
                        // Clearing the listener means later callbacks need a new startRecording,
                        // which stores a listener again.
                        mOutListener = null;

                        // 需要做关闭时处理关闭
                        if (msg.what == MSG_CLOSE_RECORD) {
                            release();
                        }

                        // Drops queued reads and retries so nothing touches the recorder after the
                        // stop. A close leaves the INIT that release set, so the next start makes a
                        // new recorder.
                        removeCallbacksAndMessages(null);
                        if (msg.what != MSG_CLOSE_RECORD) {
                            mState = RecordState.STOP;
                        }
                        // 停止该线程
                        mHt.quit();

                        break;
                }
            }
        };
        mOutListener = listener;

        if (mState == RecordState.INIT) {
            mHandler.sendEmptyMessage(MSG_INIT_RECORD);
        } else {
            mHandler.sendEmptyMessage(MSG_START_RECORD);
        }
        return ret;
    }

    /**
     * 停止录音，异步
     */
    public void stopRecord() {
        // In INIT or STOP there is nothing to stop. With no live thread the request is dropped.
        if (mState != RecordState.INIT && mState != RecordState.STOP) {
            if (mHt != null && mHt.isAlive()) {
                if(mState == RecordState.RECORDING) {
                    // Pending reads are removed so the stop message is not processed behind a
                    // queued read that would touch the recorder again.
                    mHandler.removeMessages(MSG_READ_DATA);
                }
                mHandler.sendEmptyMessage(MSG_STOP_RECORD);

                Log.i(TAG, "stop Record ...");
            }
        } else {
            // 停止做录音延时初始化的消息
            if (mHandler != null) {
                // In INIT or STOP only delayed init or start retries can be pending, so those are
                // cancelled and the thread is ended.
                mHandler.removeMessages(MSG_INIT_RECORD);
                mHandler.removeMessages(MSG_START_RECORD);
                // mHt is created together with mHandler in startRecording, so it is set whenever
                // this branch runs.
                mHt.quit();
            }
        }
    }

    //=========================================
    // abstract
    //-----------------------------------------
    /**
     * 录音处理类的监听器
     */
    public interface RecordListener {
        /**
         * 开始录音时回调
         */
        void onRecordStart();

        /**
         * 暂停或恢复录音时回调
         *
         * @param isSilence true: 录音暂停 false: 录音恢复
         */
        void onRecordPause(boolean isSilence);

        /**
         * 停止录音时回调
         */
        void onRecordStop();

        /**
         * 错误
         *
         * @param error 录音错误
         */
        void onError(RecordError error);

        /**
         * 回调录音的原始数据
         *
         * @param buffer 当前缓冲数据
         * @param offset 相对于传入的缓冲数据的偏移
         * @param length 缓冲数据的有效大小
         * @param volume 当前音量
         */
        void onRecordBuffer(byte[] buffer, int offset, int length, int volume);
    }
}
