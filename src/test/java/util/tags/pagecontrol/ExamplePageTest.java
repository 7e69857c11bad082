/*
 * Starts an embedded Jetty server that serves the webapp folder with Jasper JSP support, then
 * fetches the index page over HTTP and checks the pagination markup it renders. The server is
 * started before the request and stopped in a finally block, so a failed assertion still shuts it
 * down.
 */
package util.tags.pagecontrol;

import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.IO;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

public class ExamplePageTest {

    /** Has Jetty's JSP engine render src/main/webapp/index.jsp through the tag library descriptor. */
    @Test
    public void rendersTheBarForTheRequestedStart() throws Exception {
        Server server = new Server();
        // The connector's port is never set, so Jetty binds a free port, and getLocalPort reports
        // it only after start.
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        server.addConnector(connector);
        WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
        // Jasper only compiles JSPs when its initializer runs and it finds an InstanceManager in
        // the context attributes; the starter bean runs the listed initializers when the context
        // starts.
        webapp.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        webapp.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        webapp.addBean(new ServletContainerInitializersStarter(webapp), true);
        server.setHandler(webapp);
        server.start();
        // With range 10, start 31 falls on page 4 (31 / 10 = 3, plus one). So the next page begins
        // at offset 41, and the last page begins at 91.
        try (InputStream in = new URL("http://127.0.0.1:" + connector.getLocalPort() + "/?start=31&range=10")
                .openStream()) {
            String page = IO.toString(in, StandardCharsets.UTF_8);
            assertTrue(page, page.contains("<td class='ui-state-highlight'  title='Go to page 4'><b>4</b>"));
            assertTrue(page, page.contains("onclick=\"javascript:naviSubmit(41,10,'list','index.jsp','');\""));
            assertTrue(page, page.contains("onclick=\"javascript:naviSubmit(91,10,'list','index.jsp','');\""));
        } finally {
            server.stop();
        }
    }
}
