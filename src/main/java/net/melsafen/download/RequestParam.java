package net.melsafen.download;

/**
 * One part of a request body: an optional prefix written before the body.
 */
public class RequestParam {

    private String prefix;
    private String body;

    public RequestParam(String prefix, String body) {
        this.prefix = prefix;
        this.body = body;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getBody() {
        return body;
    }
}
