/*
 * Empty IOException subtype, adding no message, fields or behaviour of its own.
 */
package com.eldero.mall.base.secrecy;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
	
}
