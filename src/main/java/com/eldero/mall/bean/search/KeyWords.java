/*
 * Holds search suggestions for typed input as a list of nested KeyWord entries. Each entry carries
 * only its suggested text and is Serializable on its own.
 */
package com.eldero.mall.bean.search;

import com.eldero.mall.bean.Dto;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索联想词
 */
public class KeyWords extends Dto {

    private static final long serialVersionUID = 1L;

    private List<KeyWord> list;

    public List<KeyWord> getList() {
        return list;
    }

    public void setList(List<KeyWord> list) {
        this.list = list;
    }

    /**
     * 一条联想词
     */
    public static class KeyWord implements Serializable {

        private static final long serialVersionUID = 1L;

        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
