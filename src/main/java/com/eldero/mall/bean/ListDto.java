package com.eldero.mall.bean;

/**
 * Base of the paged list responses; it carries only the return code and message of Dto.
 */
public class ListDto extends Dto {

    /**
     * Changing this id makes objects serialized with the old one unreadable.
     */
    private static final long serialVersionUID = 1L;
}
