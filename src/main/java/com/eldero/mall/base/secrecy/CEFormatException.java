package com.eldero.mall.base.secrecy;

import java.io.IOException;

/**
 * Checked exception raised when input does not match the expected encoded format.
 */
public class CEFormatException extends IOException {

private static final long serialVersionUID = 1L;

/**
 * Constructs an instance of <code>CEFormatException</code> with the specified
 * detail message.
 *
 * @param msg the detail message.
 */
public CEFormatException(String msg) {
    super(msg);
}
}
