/*
 * Response carrying the list of SKU detail strings in details.
 */
package net.melsafen.jhub.model;

import java.util.List;

public class DetailsListResponse extends BaseResponse {
    private List<String> details;

    public List<String> getDetails() {
        return details;
    }
}
