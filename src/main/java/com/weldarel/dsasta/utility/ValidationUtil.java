/*
 * Pure string checks used by the account forms. None of them trims its input except nameSurname.
 */
package com.weldarel.dsasta.utility;

import android.util.Patterns;

/**
 * Input checks of the forms. Each returns false for null.
 */
public abstract class ValidationUtil
{
    private static final int PASSWORD_MIN_LENGTH = 6;

    public static boolean email(String email)
    {
        // Uses Android's built-in address pattern; the rules test shows it rejects an address
        // whose domain has no dot.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * At least PASSWORD_MIN_LENGTH characters.
     */
    public static boolean password(String password)
    {
        return password != null && password.length() >= PASSWORD_MIN_LENGTH;
    }

    /**
     * At least two words: a name and a surname.
     */
    public static boolean nameSurname(String nameSurname)
    {
        // Trimming first keeps outer spaces from making an empty first word. " Jo  Van Dyke "
        // splits into three words and passes, and "  Jo  " gives one word and fails. An empty
        // string splits into one empty word and fails too.
        return nameSurname != null && nameSurname.trim().split("\\s+").length >= 2;
    }

    public static boolean confirmPassword(String password, String confirmPassword)
    {
        // Case-sensitive, and false when password is null even if the confirmation is null too.
        return password != null && password.equals(confirmPassword);
    }
}
