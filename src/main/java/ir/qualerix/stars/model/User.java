/*
 * Holds the signed-in user's account data as Gson reads it, including the auth token. updateFrom
 * refreshes the changing account state from a newer User. The autoCharge code splits into three
 * exclusive states: 2 is enabled, 0 is disabled and any other value is blocked.
 */
package ir.qualerix.stars.model;

import com.google.gson.annotations.SerializedName;

public class User {
    @SerializedName("id")
    private String id;
    @SerializedName("phone")
    private String phone;
    @SerializedName("name")
    private String name;
    @SerializedName("money")
    private Integer money;
    @SerializedName("carrier")
    private String carrier;
    @SerializedName("expireAt")
    private Integer expireAt;
    @SerializedName("token")
    private String token;
    /**
     * Primitive int, so a missing key reads as 0 and counts as disabled.
     */
    @SerializedName("autoCharge")
    private int autoCharge;

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public Integer getMoney() {
        return money;
    }

    public String getCarrier() {
        return carrier;
    }

    public Integer getExpireAt() {
        return expireAt;
    }

    public String getToken() {
        return token;
    }

    /**
     * Copies only name, expireAt, money and autoCharge, leaving id, phone, carrier and token
     * unchanged; a null argument throws NullPointerException.
     */
    public void updateFrom(User user) {
        this.name = user.getName();
        this.expireAt = user.getExpireAt();
        this.money = user.getMoney();
        this.autoCharge = user.autoCharge;
    }

    public boolean isAutoChargeEnabled() {
        return this.autoCharge == 2;
    }

    public boolean isAutoChargeDisabled() {
        return this.autoCharge == 0;
    }

    /**
     * The carrier's automatic charge is on (autoCharge 2).
     */
    public boolean hasIrancellSubscription() {
        return isAutoChargeEnabled();
    }

    /**
     * autoCharge is in its third state, neither on (2) nor off (0).
     */
    public boolean isBlocked() {
        // Example: autoCharge 1 is neither 2 nor 0, so this returns true.
        return !isAutoChargeEnabled() && !isAutoChargeDisabled();
    }
}
