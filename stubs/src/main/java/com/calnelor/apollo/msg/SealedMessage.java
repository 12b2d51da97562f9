// Stand-in for the maker's library com.calnelor.apollo.msg (SealedMessage): a Janus bus message (header + payload).
package com.calnelor.apollo.msg;

import java.util.Map;

import lombok.Data;

@Data
public class SealedMessage {

    private Header header;

    private Payload payload;

    @Data
    public static class Header {

        private Map<String, Object> others;
    }

    @Data
    public static class Payload {

        private Object obj;
    }
}
