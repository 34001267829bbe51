/*
 * Profile request body with name, email and phone, each null until set, plus the inherited SDK
 * version and market id.
 */
package net.melsafen.jhub.model;

public class ProfileRequest extends BaseRequest {
    private String name;
    private String email;
    private String phone;

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
