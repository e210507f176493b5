/*
 * Request holding one new-password value, written only through setNewPassword.
 */
package com.weldarel.dsasta.model.request;

public class ChangePasswordRequest extends BaseRequest
{
    private String newPassword;

    public void setNewPassword(String newPassword)
    {
        this.newPassword = newPassword;
    }
}
