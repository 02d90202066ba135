// Stand-in for a Getui push message type (a push cloud service, not served by Maven Central).
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
