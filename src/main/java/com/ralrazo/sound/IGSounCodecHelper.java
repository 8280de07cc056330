/*
 * Records mono 16-bit microphone audio at 44100 Hz on one thread and, on a second thread, scans it
 * for codes with the native codec, posting each non-empty result to the handler given to
 * StartDecode as a FINDDATA_MSG message. The two threads share the FrameData singleton: the
 * recorder pushes each chunk it reads and the scanner polls for complete frames of FRAMELEN
 * samples. Both loops run while isRecording is true; Stop clears the flag and each loop exits at
 * its next check. DumpToFile is a separate utility that saves samples as raw little-endian PCM.
 */
package com.ralrazo.sound;

import android.media.AudioFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class IGSounCodecHelper {
	
	private static IGSounCodecHelper m_instance = null;
	static final Logger lg = Logger.getLogger();
	/**
	 * 39690 samples at 44100 Hz is 0.9 seconds of audio per frame.
	 */
	static int FRAMELEN = 39690;
	public static int FINDDATA_MSG = 3;
	public static int SIGNALVAL_MSG = 4; 
	
	public static int frequence = 44100; // 录音采样率
	boolean isRecording = false; // 录音线程控制标记

	private Thread recordSoundThread = null;  //record thread
	Handler handler = null;
	public  boolean bDebuging = false;
	
	public com.ralrazo.sound.CRalraZoSoundCodec decoder = new com.ralrazo.sound.CRalraZoSoundCodec();
	  
    protected IGSounCodecHelper()
    {

    }
    
    public static IGSounCodecHelper getInstance()
    {
         if ( null == m_instance)
         {
        	 m_instance = new IGSounCodecHelper();
         }
    	 return m_instance;
    }
    
    /**
     * Writes to the first of pcm_0.pcm through pcm_99.pcm under path that does not exist yet; if
     * all 100 exist nothing is written, and any exception is only printed.
     */
    public static void DumpToFile(String path,short[] audioData){	
		try {
			byte[] byterecord = new byte[audioData.length*2];
			for(int i=0;i<audioData.length;i++){
				// Low byte first: the sample 0x1234 becomes the bytes 0x34 then 0x12.
				byterecord[i*2]= (byte)( (audioData[i])&0xff);
				byterecord[i*2+1]= (byte)( (audioData[i]>>8)&0xff);
			}
			String filename = path+"/pcm_";
			for(int i=0;i<100;i++){
				String newfile = filename+i+".pcm";
				File file = new File(newfile);
				if(! file.exists()){
					FileOutputStream os = new FileOutputStream(file);
					os.write(byterecord);	
					os.close();
					break;
				}
			}
		} catch (Exception e) {
			System.out.print(e.getMessage());	
		}
	}
    
    /**
     * The handler is replaced even while recording, so results go to the most recent caller's
     * handler, but a second call starts no new threads.
     */
    public void StartDecode(Handler handler)
    {
    	this.handler = handler;
        if(isRecording) return;
        
        isRecording = true;
        // Sizes the FrameData buffers before either thread can touch them.
        FrameData.getInstance().setFrameLen(FRAMELEN);
        recordSoundThread = new Thread(new Runnable() {
            @Override
            public void run()
            {
            	try {
                    // 根据定义好的几个配置，来获取合适的缓冲大小
                	int bufferSize = android.media.AudioRecord.getMinBufferSize(frequence, AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT);
                	// 实例化AudioRecord
                    android.media.AudioRecord record = new android.media.AudioRecord(
                    		android.media.MediaRecorder.AudioSource.MIC, frequence, AudioFormat.CHANNEL_IN_MONO,AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                    // 定义缓冲
                    short[] buffer = new short[bufferSize/2];
                    // 开始录制
                    if( record.getState() == android.media.AudioRecord.STATE_INITIALIZED )
                    {
                        record.startRecording();
                       
                        // 定义循环，根据isRecording的值来判断是否继续录制
                        while (isRecording){
                        	// 读取数据，返回读取的short个数
                            int nRet = record.read(buffer, 0, buffer.length);
                            // The two listed error codes are skipped and reading goes on; any
                            // other negative count ends recording at the next check.
                            if(  android.media.AudioRecord.ERROR_INVALID_OPERATION != nRet &&
                                 android.media.AudioRecord.ERROR_BAD_VALUE != nRet )
                            {
                            	if (nRet < 0) {
                            		isRecording = false;
                            		break;
                            	}
                            	FrameData.getInstance().pushData(buffer, nRet);
                            }
                        }
                        
                        // 录制结束
                        record.stop();
                        record.release();
                        return ;
                    }
                    // Reached only when the recorder failed to initialize; clearing the flag also
                    // ends the scanning thread.
                    isRecording = false;
                    lg.e("麦克风被占用，打开失败");
                } catch (Exception e) {
                	e.printStackTrace();
                }
            }
        }, "AudioRecorder Thread");
        
        recordSoundThread.start();
        
        new Thread(
        		new Runnable()  {
        			@Override
        			public void run(){
        		        ArrayList<short[]> indata = new ArrayList<short[]>();
        		        
        	    		// Holds two frames back to back. A new frame goes at startIndex, and the
        	    		// codec always sees the previous frame followed by the newest one, so a
        	    		// code that crosses a frame boundary can still be found.
        	    		short[] inbuf = new short[FRAMELEN*2];
        	    		short[] tmpbuf = new short[FRAMELEN];
        	    		int startIndex = 0;
        				while (isRecording){
         				try {
         					if (FrameData.getInstance().getFrame(inbuf,startIndex)){
         						int finishIndex = startIndex+FRAMELEN;
     	    		            String base64soundCode = decoder.GetBase64SoundCode(inbuf);
         						if(! TextUtils.isEmpty(base64soundCode)){
     	    		    			// After a hit, the window and FrameData are wiped and filling
     	    		    			// restarts at 0, so the same audio is not decoded twice.
     	    		    			java.util.Arrays.fill(inbuf, (short)0);
     	    		    			FrameData.getInstance().clear();
     	    		    			startIndex = 0;
     	    		    			sendSoundCode(base64soundCode);
         						}else{
         							// On a miss, the newest frame (ending at finishIndex) is moved
         							// to the front and the next frame lands at FRAMELEN. For
         							// example, a miss on frames A and B leaves B in front, and C
         							// is then checked together with B.
         							startIndex = FRAMELEN;
         							System.arraycopy(inbuf,finishIndex-FRAMELEN,tmpbuf,0,FRAMELEN);
         							System.arraycopy(tmpbuf,0,inbuf,0,FRAMELEN);
         						}
             		            
         					}else{
         						// Polls every 50 ms while no complete frame is ready.
         						Thread.sleep(50);
         					}
         				} catch (Exception e) {
         					e.printStackTrace();
         				} 
         			}
     	    } }).start();
    }
    
    /**
     * Sums the lengths of all arrays in the list; an empty list gives 0.
     */
    public static int getlen(ArrayList<short[]> indata){
    	int nLen = 0;
    	for(int i =0;i<indata.size();i++){
    		nLen += indata.get(i).length;
    	}
		return nLen;
    }
    
    public void Stop()
    {
        isRecording = false;
    }
    
    /**
     * Needs the handler stored by StartDecode; the message goes to that handler's thread.
     */
    final void sendSoundCode(String base64string) {
        Message message = new Message();  
        message.what = FINDDATA_MSG;
        message.obj = base64string;
        handler.sendMessage(message);
	}
    
	
}
