/*
 * Decorates a default TLS SSLSocketFactory: all five createSocket overloads get a socket from the
 * delegate and pass it through enableTlsProtocols before returning it, while cipher suite queries
 * are forwarded unchanged. The constructor throws NoSuchAlgorithmException or
 * KeyManagementException if the platform cannot supply or initialize the SSLContext. Any further
 * overload needs the same wrap-and-return step to keep the protocol limit.
 */
package feedback.ui;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class TlsSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTlsProtocols(this.delegate.createSocket(host, port));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
        return enableTlsProtocols(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTlsProtocols(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(
            InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        return enableTlsProtocols(this.delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose)
            throws IOException {
        // Layers TLS over an existing socket s; autoClose decides whether closing the returned
        // socket also closes s.
        return enableTlsProtocols(this.delegate.createSocket(s, host, port, autoClose));
    }

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sc = SSLContext.getInstance("TLS");
        // Null arguments make init fall back to the installed providers' default key managers,
        // trust managers and SecureRandom.
        sc.init(null, null, null);
        this.delegate = sc.getSocketFactory();
    }

    // Limits SSL sockets to TLS 1.1 and TLS 1.2.
    public static Socket enableTlsProtocols(Socket socket) {
        // Non-SSL sockets are returned untouched; setEnabledProtocols throws
        // IllegalArgumentException if the socket does not support either listed protocol.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(new String[] {"TLSv1.1", "TLSv1.2"});
        }
        return socket;
    }
}
