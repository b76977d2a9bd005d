package bh;

import chat.session.ConnectionState;
import chat.session.RequestStatus;

/**
 * Stand-in for the remote chat service's client core (the chat SDK, not served; the chat service
 * manager calls it under the shrunk names it was given): no server, nothing goes on the network.
 * Stands in for the delegate the chat service manager forwards session events to.
 */
public interface a_2 {
    void B(com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowButtonMenuMessage chatButton);

    void J(com.salesforce.android.chat.core.internal.chatbot.response.message.ChatWindowMenuMessage chatWindowMenu);

    void K(int position);

    void M(int position, int estimatedTime);

    void l(boolean availability);

    void m(RequestStatus requestStatus);

    void n(ch.f_2 endReason);

    void I(nh.b_2 chatMessage);

    void y(pc.b_2 chatbotEvent);

    void b(kh.a_2 agentInfo);

    void f(kh.b_2 chatMessage);

    void g(String message);

    void h(kh.a_2 agentInfo);

    void i(String conferenceMessage);

    void t(com.salesforce.android.chat.core.internal.chatbot.response.message.ChatFooterMenuMessage chatFooterMenu);

    void p(String errorMessage);

    void O(ConnectionState state);

    void d();
}
