/*
 * Single-method contract that receives a ChatConnectivityService instance and fills in its
 * dependencies.
 */
package ru.cynetro.vseinstrumenti.data.webim;

public interface ChatConnectivityService_GeneratedInjector {
    void injectChatConnectivityService(ChatConnectivityService chatConnectivityService);
}
