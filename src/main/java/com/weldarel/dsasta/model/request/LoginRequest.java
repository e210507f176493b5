/*
 * Sign-in payload holding the typed email and password. It is filled through setters before it is
 * handed on.
 */
package com.weldarel.dsasta.model.request;

public class LoginRequest extends BaseRequest
{
    private String email;
    private String password;

    public LoginRequest()
    {
        super();
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }
}
