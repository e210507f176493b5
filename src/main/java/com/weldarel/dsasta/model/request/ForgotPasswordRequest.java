/*
 * Request holding one email value, written through setEmail after the no-argument constructor
 * runs.
 */
package com.weldarel.dsasta.model.request;

public class ForgotPasswordRequest extends BaseRequest
{
    private String email;
    
    public ForgotPasswordRequest()
    {
        super();
    }

    public void setEmail(String email)
    {
        this.email = email;
    }
}
