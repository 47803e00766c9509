/*
 * Placeholder so the stand-in server compiles: the brinetec helper writes the real stand-in for
 * the BrineTec pay plugin's server side in this file. Until then it answers 404.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

public class PayPluginHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange ex) throws IOException {
        Router.send(ex, 404, "text/plain", new byte[0]);
    }
}
