/*
 * Static helpers that run a string through SimpleCrypto with a fixed key; on any exception they
 * print the stack trace and return the input unchanged.
 */
package com.eldero.mall.base.secrecy;

public class Secrecy
{
    public static String encrypt(String in)
    {
        try
        {
            return SimpleCrypto.encrypt("YOUR_SECRET_KEY", in);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Callers cannot tell from the result alone whether encryption happened.
        return in;
    }

    public static String decrypt(String in)
    {
        try
        {
            return SimpleCrypto.decrypt("YOUR_SECRET_KEY", in);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return in;
    }

}
