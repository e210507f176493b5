/*
 * Read-only account record of a user: identity, contact details, user type, approval state and the
 * temporary-password flag.
 */
package com.weldarel.dsasta.model.entity;

public class User extends BaseEntity
{
    private int id;
    private String fullName;
    private String email;
    /**
     * In international form with a leading plus.
     */
    private String phone;
    /**
     * Id of the UserType.
     */
    private int type;
    /**
     * False for a new account; the sign-up test expects the main screen to show a non-cancellable
     * dialog for such a user.
     */
    private boolean approved;
    /**
     * True while the user signs in with a temporary password.
     */
    private boolean tempPass;

    public int getId()
    {
        return id;
    }

    public String getFullName()
    {
        return fullName;
    }

    public String getEmail()
    {
        return email;
    }

    public String getPhone()
    {
        return phone;
    }

    public int getType()
    {
        return type;
    }

    public boolean isApproved()
    {
        return approved;
    }

    /**
     * The forgotten-password test shows that signing in with a temporary password opens the
     * change-password screen instead of the main one.
     */
    public boolean isTempPass()
    {
        return tempPass;
    }
}
