/*
 * Sign-up payload carrying every registration field, each filled through its own setter. The
 * sign-up test shows that no request reaches the server while any form check fails.
 */
package com.weldarel.dsasta.model.request;

public class SignUpRequest extends BaseRequest
{
    private String email;
    private String password;
    private String fullName;
    /**
     * In international form with a leading plus.
     */
    private String phone;
    /**
     * Id of the chosen UserType.
     */
    private int userType;

    public SignUpRequest()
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

    public void setFullName(String fullName)
    {
        this.fullName = fullName;
    }

    /**
     * The number arrives already normalized: in the sign-up test, a number typed with spaces
     * reaches the account without spaces and with the country code in front.
     */
    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setUserType(int userType)
    {
        this.userType = userType;
    }
}
