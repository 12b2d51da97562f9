// Stand-in for the maker's library com.calnelor.janus.pubsub.sdk.msg (SealedMessage): a pub-sub message (header + payload).
package com.calnelor.janus.pubsub.sdk.msg;

import java.util.Map;

import lombok.Data;

@Data
public class SealedMessage {

    private Header header;

    private Payload payload;

    @Data
    public static class Header {

        private Map<String, String> others;
    }

    @Data
    public static class Payload {

        private Object obj;
    }
}
