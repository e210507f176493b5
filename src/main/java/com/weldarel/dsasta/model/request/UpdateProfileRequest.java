/*
 * Profile-edit payload with name, email, phone and user type, each set through its own setter.
 * Unlike sign-up, it carries no password.
 */
package com.weldarel.dsasta.model.request;

/**
 * No screen sends it yet; carries the profile fields a user can change.
 */
public class UpdateProfileRequest extends BaseRequest
{
    private String fullName;
    private String email;
    /**
     * In international form with a leading plus.
     */
    private String phone;
    /**
     * Id of the chosen UserType.
     */
    private int userType;

    public UpdateProfileRequest()
    {
        super();
    }

    public void setFullName(String fullName)
    {
        this.fullName = fullName;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    /**
     * Uses the same phone form as sign-up; the profile screen shows it split into a country code
     * and the local number.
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
