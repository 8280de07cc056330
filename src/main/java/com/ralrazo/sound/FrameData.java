/*
 * Singleton that gathers incoming sample chunks into frames of a fixed length and hands the latest
 * complete frame to a consumer. A producer calls pushData and a consumer polls getFrame; these
 * methods and clear lock on the instance. setFrameLen must run before the other methods, since it
 * allocates both buffers and resets the fill position.
 */
package com.ralrazo.sound;

public class FrameData {
    private boolean m_bDataReady = false;
    private int     m_nIndex     = 0;
    private int     m_nFrameLen  = 0;
    private short[] m_curframe;
    private short[] m_frameout;
    private static FrameData m_instance = null;
    
    public static FrameData getInstance()
    {
        if(m_instance == null)
        {
            m_instance= new FrameData(); 
        }
        return m_instance;
    }
    
    public void setFrameLen(int len)
    {
        m_nFrameLen = len;
        m_curframe = new short[len];
        m_frameout = new short[len];
        m_nIndex   = 0;
    }
    
    /**
     * Copies the ready frame into outbuf at offset, which needs room for a full frame, and clears
     * the flag so each frame is returned once; a newer frame overwrites an unread one.
     */
    public boolean getFrame(short[]outbuf, int offset)
    {
        boolean bRet = false;
        synchronized (this) {
            if(m_bDataReady)
            {
            	System.arraycopy(m_frameout, 0, outbuf,offset,m_nFrameLen);
                m_bDataReady = false;
                bRet = true;
            }
        }
        return bRet;
    }
    
    public void pushData(short[]inbuf, int nInLen)
    {
        synchronized (this) {
        	// Strict less-than sends a chunk that exactly fills the frame to the else branch.
        	// Example: with a frame of 10, index 7 and a chunk of 5, 3 samples complete the frame,
        	// it is published and 2 samples carry over to index 2. The carried part must not be
        	// longer than one frame.
        	if(m_nIndex + nInLen < m_nFrameLen)  //没有一帧
        	{ 
        		System.arraycopy(inbuf,0,m_curframe, m_nIndex,nInLen);  //数据放到回环buf中
        		m_nIndex += nInLen;
        	}
        	else
        	{
        		int nCopyed = m_nFrameLen-m_nIndex;
        		System.arraycopy(inbuf,0,m_curframe, m_nIndex,nCopyed); 	//拷贝成一帧
            	System.arraycopy(m_curframe,0,m_frameout, 0,m_nFrameLen);
            	m_nIndex = nInLen - nCopyed;
            	System.arraycopy(inbuf,nCopyed,m_curframe, 0,m_nIndex); 	//剩余的放回回环buf
            	m_bDataReady = true;
        	}
		}
    }
    
    public void clear(){
    	synchronized (this){
    		java.util.Arrays.fill(m_curframe, (short)0);
    		java.util.Arrays.fill(m_frameout, (short)0);
            m_nIndex      = 0;
    	}
    	
    }
    
  
}
