/*
 * Serializable description of one animation image: its file name in the package, a local path, and
 * a minimum and maximum size.
 */
package com.eldero.mall.bean.home;

import java.io.Serializable;

/**
 * 动画图片资源
 */
public class PicData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 图片文件名（动画包内）
     */
    private String pic;
    /**
     * 本地文件路径，解压后由客户端设置
     */
    private String path;
    /**
     * 最小尺寸
     */
    private int minsize;
    /**
     * 最大尺寸
     */
    private int maxsize;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPath() {
        return path;
    }

    /**
     * Null until setPath is called, so the file can be read from it only after that.
     */
    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Plain ints; nothing here checks that minsize is no larger than maxsize.
     */
    public int getMinsize() {
        return minsize;
    }

    public void setMinsize(int minsize) {
        this.minsize = minsize;
    }

    public int getMaxsize() {
        return maxsize;
    }

    public void setMaxsize(int maxsize) {
        this.maxsize = maxsize;
    }
}
