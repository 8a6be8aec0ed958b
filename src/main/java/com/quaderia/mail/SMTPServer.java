/*
 * Builds and sends MIME mail through JavaMail, using whichever SMTP configuration the instance
 * currently holds. A setHost variant first stores the host, protocol, port, auth and TLS settings
 * in fields and builds a Session from them. The two sendArizonMailReturnMessageID variants and
 * forwardMailReturnMessageID then follow the same path: skip auto_ recipients, match the sender
 * against a fixed list, and for listed senders switch to the no-relay server through
 * checkFromForNewSMTP and rewrite the sender domain. They then build the message, send placeholder
 * recipients and SPF failures a bounce forward instead, and finally call Transport.send. The many
 * sendMail and sendArizonMail overloads only fill in empty arguments and delegate. The SPF table
 * is static, so all instances share it, and it is reloaded over HTTP at most once every two hours.
 */
package com.quaderia.mail;

import com.quaderia.shared.Application;
import com.quaderia.shared.ServletTransporter;
import com.quaderia.util.JDUtils;
import com.sun.mail.smtp.SMTPTransport;

import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

/**
 * The send methods read and rewrite the same instance fields, and any send can call setHost
 * partway through. Only getSession is synchronized, so no other method holds the instance lock.
 */
public class SMTPServer
{
  // Content type: text/plain
  public static final int CONTENT_TYPE_TEXT = 0;
  // Content type: text/html
  public static final int CONTENT_TYPE_HTML = 1;
  // Content type: text/calendar
  public static final int CONTENT_TYPE_CALENDAR = 2;


  /**
   * Sender domain mapped to a Boolean SPF verdict, looked up by the lowercased domain.
   * allowedToSendEmail replaces the whole table only when a reload returns more than three
   * entries.
   */
  private static Hashtable SPF_RECORDS=new Hashtable();
  /**
   * Time of the last reload attempt, in epoch milliseconds. It starts at 0, so the first SPF check
   * on any instance triggers a load.
   */
  private static long SPF_RECORDS_lastloaded = 0;

    /**
     * Backs the current session. Some setHost variants store System.getProperties() here, and that
     * object is the JVM-wide system properties, so their keys stay visible to later calls.
     */
    Properties props = null;
    /**
     * Snapshot taken before the switch to the no-relay server. It is null when no switch is
     * pending, and checkFromForNewSMTP uses that to decide whether to take a new snapshot or
     * restore this one.
     */
    Properties props_saved = null;

    /**
     * Used directly only by forwardMailReturnMessageID and getMimeMessage. The main send paths
     * build their own Session through getSession from the fields.
     */
    Session session = null;
    String host = null;
    String host_saved = null;
    /**
     * File that writeLog appends to. A null or blank name turns logging off.
     */
    String logFileName = new String();
	String crlf = new String();
        String protocol = null;
        String protocol_saved = null;
        String username = null;
        String username_saved = null;
        String password = null;
        String password_saved = null;
                String port = null;
        String port_saved = null;
        /**
         * 0 turns SMTP auth on. Any other value writes auth=false.
         */
        int smtp_dontuseauth = 1; // no authentication is required
        int smtp_dontuseauth_saved = 1; // no authentication is required
	int smtp_ssl;
        int smtp_ssl_saved;
	/**
	 * Only the value 1 enables STARTTLS.
	 */
	int smtp_tls;
        int smtp_tls_saved;
        /**
         * When true, the SPF gate before each send is skipped.
         */
        boolean ignoreSPF = false;
        /**
         * When true, the send paths skip both the sender-list check and the host switch.
         * checkFromForNewSMTP sets it for the length of its own alert send.
         */
        boolean ignoreNoRelay = false;
        
        
    SMTPTransport transport = null;
    boolean debug = false;


    /**
     * Selects how the body part is built. Only values equal to one of the CONTENT_TYPE constants
     * get special handling, and anything else is sent as UTF-8 plain text.
     */
    int contentType;


    /**
     * Sets defaults only. No Properties or Session exist until a setHost variant runs, and
     * checkFromForNewSMTP clones props, so some setHost must come first.
     */
    public SMTPServer()
    {
    	logFileName = "/tmp/smtpserver.log";
	host = "10.10.0.2"; //make it a property;
    	// The characters 13 and 10 are CR and LF, and this pair ends each line writeLog writes.
    	char c1[] = { 13, 10 };  	crlf = new String(c1);
	contentType = CONTENT_TYPE_TEXT;
    }

    /**
     * Configures plain SMTP on port 25 with no auth and no credentials, using a fresh Properties
     * object, so nothing from an earlier configuration carries over. Failures are printed, not
     * thrown. The relay switch and the bounce paths call this form.
     */
    public void setHost(String host)
    {
       try
       {
    	   // Clearing the fields first means that a failure further down leaves null fields, not a
    	   // session still pointing at the previous host.
    	   this.props = null;
    	   this.session = null;
    	   this.username = null;
    	   this.password = null;

    	   this.host = host;
    	   this.smtp_dontuseauth = 1;
    	       this.protocol = "smtp";
           this.port = "25";
           this.smtp_ssl = 0;
           this.smtp_tls = 0;

           this.props = new Properties();
           props.put("mail.smtp.host", this.host);
           props.put("mail.smtp.port", port);
           // Both timeouts are in milliseconds: 20 seconds to connect and 15 seconds for each
           // read.
           props.put("mail.smtp.connectiontimeout", "20000");
           props.put("mail.smtp.timeout", "15000");

            this.session = Session.getInstance(props, null);
            this.session.setDebug(this.debug);
       }
       catch (Exception e)
       {
     	  e.printStackTrace(System.out);
       }
    }

    /**
     * Full configuration. Property keys are built from the protocol, so protocol "smtps" writes
     * mail.smtps.host and related keys. It writes into the system properties and, unlike the
     * two-argument form, rethrows any failure after printing it.
     */
    public void setHost(String host,  String protocol, String port, int smtp_ssl, int smtp_dontuseauth, int smtp_tls, String username, String password) throws Exception
    {

        try
		{
        	this.props = System.getProperties();

            this.host = host;
            this.protocol = protocol;
            this.port = port;
            this.smtp_ssl = smtp_ssl;
            this.smtp_tls = smtp_tls;

            this.smtp_dontuseauth = smtp_dontuseauth;
            this.username = username;
            this.password = password;

            this.props.put("mail."+this.protocol+".host", this.host);
            // For example, smtp_dontuseauth 0 gives mail.smtp.auth=true, while 1 or 2 both give
            // false.
            if (this.smtp_dontuseauth == 0)
            	props.put("mail."+this.protocol+".auth","true");
            else
            	props.put("mail."+this.protocol+".auth","false");

            if (this.smtp_tls == 1)
            	props.put("mail."+this.protocol+".starttls.enable","true");
            else
            	props.put("mail."+this.protocol+".starttls.enable","false");

            props.put("mail."+this.protocol+".port", this.port);
            props.put("mail."+this.protocol+".localport", this.port);

            props.put("mail."+this.protocol+".connectiontimeout","20000");
            props.put("mail."+this.protocol+".timeout","15000");


            Authenticator auth = null;

            // An Authenticator is created only when both username and password contain non-blank
            // text. With username "u" and password "  ", auth stays null even when auth=true was
            // written, so the session has no credentials.
            if (this.username == null || this.username.trim().length() == 0 || this.password == null || this.password.trim().length() == 0)
            	auth = null;
            else
            {

            auth = new Authenticator() {
            	protected PasswordAuthentication getPasswordAuthentication() {
            		// The fields are read when JavaMail asks for credentials, not when this object
            		// is created. A later setHost that changes username or password changes what
            		// this returns.
            		return new PasswordAuthentication(SMTPServer.this.username, SMTPServer.this.password);
            	}
            };
            }

            // getInstance returns a new Session on every call, not the shared default one, so each
            // reconfiguration gets its own session.
            this.session = Session.getInstance(props,auth);
            this.session.setDebug(this.debug);
		}catch (Exception e)
		{
			e.printStackTrace(System.out);
			throw e;
		}


    }
    
    
    /**
     * Same steps as the full setHost, except that debug output is forced on whatever the debug
     * field holds. main uses it.
     */
    public void setHost_debug(String host,  String protocol, String port, int smtp_ssl, int smtp_dontuseauth, int smtp_tls, String username, String password) throws Exception
    {

        try
		{
        	this.props = System.getProperties();

            this.host = host;
            this.protocol = protocol;         
                        
            this.smtp_dontuseauth = smtp_dontuseauth;
            this.username = username;
            this.password = password;
            this.port=port;
            this.smtp_ssl=smtp_ssl;
            this.smtp_tls=smtp_tls;

            this.props.put("mail."+this.protocol+".host", this.host);
            if (this.smtp_dontuseauth == 0)
            	props.put("mail."+this.protocol+".auth","true");
            else
            	props.put("mail."+this.protocol+".auth","false");

            if (this.smtp_tls == 1)
            	props.put("mail."+this.protocol+".starttls.enable","true");
            else
            	props.put("mail."+this.protocol+".starttls.enable","false");

            props.put("mail."+this.protocol+".port", this.port);
            props.put("mail."+this.protocol+".localport", this.port);
            
            props.put("mail."+this.protocol+".connectiontimeout","20000");
            props.put("mail."+this.protocol+".timeout","15000");


            Authenticator auth = null;

            if (this.username == null || this.username.trim().length() == 0 || this.password == null || this.password.trim().length() == 0)
            	auth = null;
            else
            {

            auth = new Authenticator() {
            	protected PasswordAuthentication getPasswordAuthentication() {
            		return new PasswordAuthentication(SMTPServer.this.username, SMTPServer.this.password);
            	}
            };
            }

            this.session = Session.getInstance(props,auth);
            this.session.setDebug(true);
		}catch (Exception e)
		{
			e.printStackTrace(System.out);
			throw e;
		}
    }

    /**
     * Forces auth on and records port 25 and no TLS in the fields. Only mail.smtp.* keys go into
     * the new Properties; the protocol argument is only stored. The main send paths read the
     * stored fields through getSession.
     */
    public void setHost(String host, String protocol, String username, String password) throws Exception
    {

       try
       {
    	   this.props = null;
    	   this.session = null;

    	   this.host = host;
    	   this.protocol = protocol;
    	   this.smtp_dontuseauth = 0;
           this.port = "25";
           this.smtp_ssl = 0;
           this.smtp_tls = 0;

           this.username = username;
           this.password = password;


           this.props = new Properties();


           props.put("mail.smtp.host", this.host);
           props.put("mail.smtp.auth","true");
           props.put("mail.smtp.connectiontimeout", "20000");
           props.put("mail.smtp.timeout", "15000");


           Authenticator auth = null;

           // With a blank username or password the session gets no Authenticator, even though
           // auth=true was written above.
           if (this.username == null || this.username.trim().length() == 0 || this.password == null || this.password.trim().length() == 0)
           	auth = null;
           else
           {

           auth = new Authenticator() {
           	protected PasswordAuthentication getPasswordAuthentication() {
           		return new PasswordAuthentication(SMTPServer.this.username, SMTPServer.this.password);
           	}
           };
           }

           this.session = Session.getInstance(props, auth);
           this.session.setDebug(this.debug);

        }
        catch (Exception e)
        {
      	  e.printStackTrace(System.out);
        }
     }


    /**
     * Builds a new Session from a private Properties object, so neither props nor the system
     * properties are touched. It still overwrites the instance fields with its arguments. The send
     * paths pass those same fields in, so those writes leave the values unchanged.
     */
    public synchronized Session getSession(String host, String protocol, String port, int smtp_ssl, int smtp_dontuseauth, int smtp_tls, String username, String password) throws Exception
    {
    	Session sessionp = null;
        try
		{
    	    Properties propsp = new Properties();

            this.host = host;
            this.protocol = protocol;
            this.port = port;
            this.smtp_ssl = smtp_ssl;
            this.smtp_tls = smtp_tls;

            this.smtp_dontuseauth = smtp_dontuseauth;
            this.username = username;
            this.password = password;

            propsp.put("mail."+protocol+".host", this.host);
            if (this.smtp_dontuseauth == 0)
            	propsp.put("mail."+protocol+".auth","true");
            else
            	propsp.put("mail."+protocol+".auth","false");

            if (this.smtp_tls == 1)
            	propsp.put("mail."+this.protocol+".starttls.enable","true");
            else
            	propsp.put("mail."+this.protocol+".starttls.enable","false");

            propsp.put("mail."+protocol+".port", port);
            propsp.put("mail."+protocol+".localport", port);

            propsp.put("mail."+protocol+".connectiontimeout","20000");
            propsp.put("mail."+protocol+".timeout","15000");


            Authenticator auth = null;

            if (this.username == null || this.username.trim().length() == 0 || this.password == null || this.password.trim().length() == 0)
            	auth = null;
            else
            {

            auth = new Authenticator() {
            	protected PasswordAuthentication getPasswordAuthentication() {
            		return new PasswordAuthentication(SMTPServer.this.username, SMTPServer.this.password);
            	}
            };
            }
            
            // The Authenticator reads the instance fields, so credentials come from whatever the
            // fields hold when the connection authenticates.
            sessionp = Session.getInstance(propsp,auth);
            sessionp.setDebug(this.debug);
		}catch (Exception e)
		{
			e.printStackTrace(System.out);
			throw e;
		}
		
		return sessionp;

    }
 

    /**
     * Restores a snapshot taken by checkFromForNewSMTP. The first line reads the props_saved field
     * while getInstance uses the parameter. The only caller passes that field, so both refer to
     * the same cloned Properties.
     */
    private void setHost(Properties props_saved, String protocol_saved, String port_saved, int smtp_dontuseauth_saved, String host_saved, String username_saved, String password_saved, int smtp_ssl_saved, int smtp_tls_saved)
    {
       try
       {
    	   this.props = this.props_saved;


    	   this.protocol = protocol_saved;
           this.port = port_saved;
           this.smtp_ssl = smtp_ssl_saved;
           this.smtp_tls = smtp_tls_saved;
    	   this.smtp_dontuseauth = smtp_dontuseauth_saved;
    	   this.host = host_saved;
    	   this.username = username_saved;
    	   this.password = password_saved;

           Authenticator auth = null;

           if (this.username == null || this.username.trim().length() == 0 || this.password == null || this.password.trim().length() == 0)
           	auth = null;
           else
           {

           auth = new Authenticator() {
           	protected PasswordAuthentication getPasswordAuthentication() {
           		// Inside the anonymous class these unqualified names resolve to the instance
           		// fields, not the *_saved parameters. They are read when authentication happens.
           		return new PasswordAuthentication(username, password);
           	}
           };
           }

           this.session = Session.getInstance(props_saved, auth);
           this.session.setDebug(this.debug);
       }
       catch (Exception e)
       {
     	  e.printStackTrace(System.out);
       }
    }

    public String getHost()
    {
		return host;
	}

    public String getLogFileName()
    {
	 return logFileName;
    }

    /**
     * A null or blank name turns off the log file written after each send.
     */
    public void setLogFileName(String logFileName)
    {
	this.logFileName = logFileName;
    }

        /**
         * Lets a caller send from domains that are missing from the SPF table or marked false
         * there.
         */
        public void setIgnoreSPF(boolean ignoreSPF)  {
            this.ignoreSPF = ignoreSPF;
        }
        
        /**
         * When set, listed senders go out through the current host with their address unchanged.
         */
        public void setIgnoreNoRelay(boolean ignoreNoRelay)  {
            this.ignoreNoRelay = ignoreNoRelay;
        }

    private boolean checkEmailFrom(String from) throws Exception
    {
      from = JDUtils.denull(from).trim().toLowerCase();

      if (from.endsWith("activity@exampleco.example") || from.endsWith("activity@exampleco.example>")
          || from.endsWith("activities@exampleco.example") || from.endsWith("activities@exampleco.example>")
          || from.endsWith("job_apply@exampleco.example") || from.endsWith("job_apply@exampleco.example>")
          || from.endsWith("resume_matcher@exampleco.example") || from.endsWith("resume_matcher@exampleco.example>")
          || from.endsWith("jobassignment@exampleco.example") || from.endsWith("jobassignment@exampleco.example>")
          || from.endsWith("jobcoddler@exampleco.example") || from.endsWith("jobcoddler@exampleco.example>")
          || from.endsWith("coddlers@exampleco.example") || from.endsWith("coddlers@exampleco.example>")
          || from.endsWith("alert@exampleco.example") || from.endsWith("alert@exampleco.example>")
          || from.endsWith("add_email@exampleco.example") || from.endsWith("add_email@exampleco.example>")
          || from.endsWith("alert_spf@exampleco.example") || from.endsWith("alert_spf@exampleco.example>")
          || from.endsWith("alert_standby@exampleco.example") || from.endsWith("alert_standby@exampleco.example>")
          || from.endsWith("@examplecomail.example") || from.endsWith("@examplecomail.example>")
          || from.endsWith("assessfeed@exampleco.example") || from.endsWith("assessfeed@exampleco.example>")
          || from.endsWith("auto@exampleco.example") || from.endsWith("auto@exampleco.example>")
          || from.endsWith("auto_response@exampleco.example") || from.endsWith("auto_response@exampleco.example>")
          || from.endsWith("dbalert@exampleco.example") || from.endsWith("dbalert@exampleco.example>")
          || from.endsWith("bounceback@exampleco.example") || from.endsWith("bounceback@exampleco.example>")
          || from.endsWith("bi_scheduler@exampleco.example") || from.endsWith("bi_scheduler@exampleco.example>")
          || from.endsWith("candidatemerger@exampleco.example") || from.endsWith("candidatemerger@exampleco.example>")
          || from.endsWith("check_space@exampleco.example") || from.endsWith("check_space@exampleco.example>")
          || from.endsWith("cv_alert@exampleco.example") || from.endsWith("cv_alert@exampleco.example>")
          || from.endsWith("cvdeleter@exampleco.example") || from.endsWith("cvdeleter@exampleco.example>")
          || from.endsWith("cvreport@exampleco.example") || from.endsWith("cvreport@exampleco.example>")
          || from.endsWith("divavms@exampleco.example") || from.endsWith("divavms@exampleco.example>")
          || from.endsWith("emailmerge@exampleco.example") || from.endsWith("emailmerge@exampleco.example>")
          || from.endsWith("event_reminder@exampleco.example") || from.endsWith("event_reminder@exampleco.example>")
          || from.endsWith("events@exampleco.example") || from.endsWith("events@exampleco.example>")
          || from.endsWith("fieldglassfeed@exampleco.example") || from.endsWith("fieldglassfeed@exampleco.example>")
          || from.endsWith("hotlistassignment@exampleco.example") || from.endsWith("hotlistassignment@exampleco.example>")
          || from.endsWith("jobagent@exampleco.example") || from.endsWith("jobagent@exampleco.example>")
          || from.endsWith("jos@exampleco.example") || from.endsWith("jos@exampleco.example>")
          || from.endsWith("landingpage@exampleco.example") || from.endsWith("landingpage@exampleco.example>")
          || from.endsWith("monitor@exampleco.example") || from.endsWith("monitor@exampleco.example>")
          || from.endsWith("clientresource.feed@exampleco.example") || from.endsWith("clientresource.feed@exampleco.example>")
          || from.endsWith("notification@exampleco.example") || from.endsWith("notification@exampleco.example>")
          || from.endsWith("olyvrreporter@exampleco.example") || from.endsWith("olyvrreporter@exampleco.example>")
          || from.endsWith("onboarding@exampleco.example") || from.endsWith("onboarding@exampleco.example>")
          || from.endsWith("privacyeditor@exampleco.example") || from.endsWith("privacyeditor@exampleco.example>")
          || from.endsWith("resume_alert@exampleco.example") || from.endsWith("resume_alert@exampleco.example>")
          || from.endsWith("timesheetcoddler@exampleco.example") || from.endsWith("timesheetcoddler@exampleco.example>")
          || from.endsWith("timekeeper@exampleco.example") || from.endsWith("timekeeper@exampleco.example>")
          || from.endsWith("resumes_uploaded@exampleco.example") || from.endsWith("resumes_uploaded@exampleco.example>")
          || from.endsWith("resumereport@exampleco.example") || from.endsWith("resumereport@exampleco.example>")
          || from.endsWith("resumeprocessing@exampleco.example") || from.endsWith("resumeprocessing@exampleco.example>")
          || from.endsWith("resumedeleter@exampleco.example") || from.endsWith("resumedeleter@exampleco.example>")
          || from.endsWith("mytime@exampleco.example") || from.endsWith("mytime@exampleco.example>")
          || from.endsWith("e-interview@exampleco.example") || from.endsWith("e-interview@exampleco.example>")
          || from.endsWith("password_reset@exampleco.example") || from.endsWith("password_reset@exampleco.example>")
          || from.endsWith("dynamicsgp.integration@exampleco.example") || from.endsWith("dynamicsgp.integration@exampleco.example>")
          || from.endsWith("dynamicsintegration@exampleco.example") || from.endsWith("dynamicsintegration@exampleco.example>")
          || from.endsWith("examplecorfp@exampleco.example") || from.endsWith("examplecorfp@exampleco.example>")
          || from.endsWith("vmstimesheet@exampleco.example") || from.endsWith("vmstimesheet@exampleco.example>")
          || from.endsWith("upload@exampleco.example") || from.endsWith("upload@exampleco.example>")
          || from.endsWith("harvester@exampleco.example") || from.endsWith("harvester@exampleco.example>")
          || from.endsWith("notifications@exampleco.example") || from.endsWith("notifications@exampleco.example>")
          || from.endsWith("rmiwordserver@exampleco.example") || from.endsWith("rmiwordserver@exampleco.example>")
          || from.endsWith("supplier@exampleco.example") || from.endsWith("supplier@exampleco.example>")
          || from.endsWith("resume_received@exampleco.example") || from.endsWith("resume_received@exampleco.example>")) return true;
      else return false;
    }

    /**
     * Runs before each send. When checkFrom is true, it snapshots the current configuration into
     * the *_saved fields and switches to the no-relay server. When false, it restores the
     * snapshot if the switch is still in force, and drops it. props must be non-null, meaning some
     * setHost ran first, or the clone throws NullPointerException.
     */
    private void checkFromForNewSMTP(String from, String to, String subject, boolean checkFrom) throws Exception
    {
      try
      {
        // Cuts "Name <a@b>" down to "a@b" for the log lines and the alert body only. If parsing
        // fails, the original text is kept.
        from = new InternetAddress(from).getAddress();
      }catch (Exception e) {}

      try
      {
        to = new InternetAddress(to).getAddress();
      }catch (Exception e) {}


      System.out.println("SMTPServer -- From:["+from+"] To:["+to+"]");

      System.out.println("SMTPServer -- host:["+host+"] host_saved:["+host_saved+"]");

      if (checkFrom)
      {
        // With no no-relay server configured, no switch happens. An alert goes out, and the
        // caller's send then continues through the current host.
        if (JDUtils.denull(Application.getNoRelaySMTPServerLocation()).equals(""))
        {
          // send alert -- Application.getNoRelaySMTPServerLocation() is not setup

          InetAddress addr = InetAddress.getLocalHost();

          // Get hostname
          String hostname = addr.getHostName();

          String ips="";

          Enumeration e = NetworkInterface.getNetworkInterfaces();

          while(e.hasMoreElements())
          {
            NetworkInterface n = (NetworkInterface) e.nextElement();
            Enumeration ee = n.getInetAddresses();
            while (ee.hasMoreElements())
            {
              InetAddress i = (InetAddress) ee.nextElement();
              if (!i.getHostAddress().equals("127.0.0.1")) ips += i.getHostAddress()+", ";
            }

          }

          String emailBody = "The following email was not delivered:\r\n"
          +"From:"+from+",\r\n"
          +"To:"+to+",\r\n"
          +"Subject:"+subject+"\r\n"
          +"Machine:"+hostname+" - "+ips+"\r\n";

          // The alert's own sender is on the relay list, so it skips this check or it would raise
          // this alert again.
          ignoreNoRelay = true;
          try
          {
          // In sendMail's parameter order this is to, from, cc, subject, body: the alert goes to
          // the first address and comes from the second.
          sendMail("dbalert@exampleco.example",
                   "alert@examplecomail.example",
                    "",
                    "NoReplaySMTPServer is not set up on "+hostname, emailBody);
          }
          finally
          {
            // The finally block sets the flag back to false even when the alert send throws.
            ignoreNoRelay = false;
          }
        }
        else
        {
          // A clone is stored rather than the live object, so later writes to props do not alter
          // the snapshot. While the switch is still in force, the snapshot taken before it stays.
          if (props_saved == null || !Application.getNoRelaySMTPServerLocation().equals(host))
          {
          props_saved = (Properties) props.clone();
          protocol_saved = protocol;
          smtp_dontuseauth_saved = smtp_dontuseauth;
          host_saved = host;
          username_saved = username;
          password_saved = password;
          port_saved = port;
          smtp_ssl_saved = smtp_ssl;
          smtp_tls_saved = smtp_tls;
          }

          System.out.println("SMTPServer -- 1. Using Host:"+Application.getNoRelaySMTPServerLocation());
          // The no-relay server is reached with plain SMTP on port 25 and no credentials. The
          // replaced settings survive only in the *_saved snapshot.
          setHost(Application.getNoRelaySMTPServerLocation());
        }
      }
      else
      {
        // Only while the switch is still in force: a setHost since then wins over the snapshot.
        if (props_saved != null && Application.getNoRelaySMTPServerLocation().equals(host))
        {
          System.out.println("SMTPServer -- 2. Using Host:"+host_saved);
          setHost(props_saved,protocol_saved,port_saved,smtp_dontuseauth_saved,host_saved,username_saved,password_saved, smtp_ssl_saved, smtp_tls_saved);
        }
        // Dropped on every non-listed send, even when nothing was restored, so the next listed
        // sender snapshots whatever configuration is current at that point.
        props_saved = null;
      }
    }

    /**
     * Same as the vector variant below, but discards the Message-ID.
     */
    public void sendArizonMail(String to, String from, String cc, String bcc, String replyTo,
    		String subject, String body,
    		Vector attachmentFileNames, Vector attachmentFileData, String fromName) throws Exception
    {
		sendArizonMailReturnMessageID(to, from, cc, bcc, replyTo, subject, body, attachmentFileNames, attachmentFileData, fromName);
    }

    /**
     * to, cc and bcc are comma-separated lists, and parseAddressList silently drops invalid
     * entries. The two vectors are parallel: the name and the byte[] data at the same index form
     * one attachment. Returns the Message-ID after a send, or null when the mail is skipped or
     * bounced.
     */
    public String sendArizonMailReturnMessageID(String to, String from, String cc, String bcc, String replyTo,
    		String subject, String body, Vector attachmentFileNames, Vector attachmentFileData, String fromName) throws Exception
    {
       String messageId = null;

       try
       {
         if (to.toLowerCase().indexOf("auto_")>=0 && to.toLowerCase().indexOf("exampleco.example")>=0)
         {
           System.out.println("SMTPServer -- aborting, cannot send to an auto email address:"+to);
        	   return messageId;
         }

        // This runs before the session is created, so the session below is built from the switched
        // host fields.
        if (!ignoreNoRelay)
        {
            boolean checkFrom = checkEmailFrom(from);

          checkFromForNewSMTP(from, to, subject, checkFrom);

          if (checkFrom)
            {
              from = from.replaceAll("(?i)exampleco.example", "examplecomail.example");
          }
        }


   	 // The host is captured after the relay check may have switched it, so the comparison just
   	 // before sending throws if anything in between changes this.host. allowedToSendEmail's SPF
   	 // alert mails go out through this same instance and switch it to the no-relay server, so it
   	 // switches back before it returns.
   	 String localHost = this.host;

        System.out.println("SMTPServer -- a. From:["+from+"] To:["+to+"]");
        System.out.println("SMTPServer -- a. host:["+this.host+"] host_saved:["+host_saved+"]");

   	 System.out.println("host="+this.host+", protocol="+protocol+", port="+port+", smtp_dontuseauth="+smtp_dontuseauth+", smtp_ssl="+smtp_ssl+", smtp_tls="+smtp_tls+", username="+username+", password=****");
	 // The fields are passed back in, so getSession's own writes to them change nothing, and the
	 // new session reflects any relay switch made above.
	 Session s = getSession(this.host, protocol, port, smtp_ssl, smtp_dontuseauth, smtp_tls, username,password);

		// create a message
		MimeMessage msg = new MimeMessage(s);

  		// validEmail only requires an "@" at index 1 or later, so "x@" passes and "@x" fails.
  		if (!validEmail(from))
  			throw new Exception("Invalid From Address "+from);

		// A non-null fromName becomes the display name. This two-argument constructor can throw
		// UnsupportedEncodingException, which the catch below logs and rethrows.
		if (fromName != null)
			msg.setFrom(new InternetAddress(from,fromName));
		else
			msg.setFrom(new InternetAddress(from));

	      // An empty or fully invalid list gives a zero-length array for that recipient type.
	      InternetAddress[] v_to = parseAddressList(to);
	      msg.setRecipients(Message.RecipientType.TO, (v_to));

	      InternetAddress[] v_cc = parseAddressList(cc);
	      msg.setRecipients(Message.RecipientType.CC, (v_cc));

	      InternetAddress[] v_bcc = parseAddressList(bcc);
	      msg.setRecipients(Message.RecipientType.BCC, (v_bcc));

 	      // replyTo must not be null, because validEmail calls indexOf on it. The overloads pass
 	      // "" to mean no Reply-To.
 	      if (validEmail(replyTo))
 	      {
  	       InternetAddress[] replytuser = { new InternetAddress(replyTo) };
  	       msg.setReplyTo(replytuser);
 	      }



		msg.setSubject(subject);
		msg.setSentDate(new Date());
        Multipart mp = new MimeMultipart();

        // create and fill the first message part
        MimeBodyPart mbp1 = new MimeBodyPart();

        // HTML and plain text use UTF-8. The calendar branch sets Outlook-style content-class and
        // Content-ID headers and wraps the body in a text/calendar data source.
        if (contentType == CONTENT_TYPE_HTML)
        {
			mbp1.setContent(body, "text/html; charset=utf-8");
        }
        else if (contentType == CONTENT_TYPE_TEXT)
        {
	 		mbp1.setText(body, "utf-8");
        }
        else if (contentType == CONTENT_TYPE_CALENDAR)
        {
			mbp1.setHeader("Content-Class", "urn:content-classes:calendarmessage");

			mbp1.setHeader("Content-ID", "calendar_message");

	 		DataHandler dh = new DataHandler(
            	        new ByteArrayDataSource(body, "text/calendar"));
			mbp1.setDataHandler(dh);
        }
        else
        {
      	    mbp1.setText(body, "utf-8");
        }

         // add it
         mp.addBodyPart(mbp1);
         // attach each file to the message

         for (int i = 0; attachmentFileNames != null && i < attachmentFileNames.size(); i++) {

 		            // If the data vector is shorter than the names vector, get throws. Any element
 		            // that is not a byte[] throws ClassCastException. All attachments are sent as
 		            // application/octet-stream.
 		            MimeBodyPart mbp2 = new MimeBodyPart();
		             String fname = (String) attachmentFileNames.get(i);
 		           byte[] data = (byte[]) attachmentFileData.get(i);

 		          	ByteArrayDataSource source = new ByteArrayDataSource(data, "application/octet-stream");
 		            mbp2.setDataHandler(new DataHandler(source));
 		            mbp2.setFileName(fname);
 		            // add it
 		            mp.addBodyPart(mbp2);

         }
        // add the Multipart to the message
        msg.setContent(mp);
		// Headers, including the Message-ID, are fixed here so the bounce paths below can embed a
		// complete copy of the message.
		msg.saveChanges();



      if(junkAutoEmail(to))
      {
        String emailHeader = "The email address of this recipient is not valid. It is merely a system-generated address used as a place-holder on their ExampleCo record."+"\r\n\r\n";
        String emailBody = emailHeader+"For effective delivery, please update the recipient's record with their actual email address and resend the email.";
        // The bounce goes back to the sender, from a bounceback address. That address is on the
        // sender list, so when a no-relay server is configured, forwardMail switches away from the
        // host set here. The caller gets null, the same as for a skipped mail.
        setHost(Application.getSMTPServerLocation());
        forwardMail(from, "bounceback@exampleco.example", "Delivery Failure: Invalid Email Address", msg, emailBody);
        System.out.println("Can not send, exampleco auto email address!");
          return messageId;
      }
        // allowedToSendEmail can send alerts through this instance and switch its host. The
        // comparison just before sending depends on it switching back.
        if(!ignoreSPF && !allowedToSendEmail(from, to))
      {
        String emailHeader = "The SPF (Sender Policy Framework) for your domain is not properly configured to send emails from within ExampleCo. Please speak to a Team Leader at your company about adding the SPF setting that allows ExampleCo to issue emails on your behalf."+"\r\n\r\n";
        String emailBody = emailHeader+"For more information, please see the Help section entry 'Authorizing Email Merges.'";
        setHost(Application.getSMTPServerLocation());
        forwardMail(from, "bounceback@exampleco.example", "Delivery Failure: Domain Not Properly Configured", msg, emailBody);
        System.out.println("Can not send, SPF requirement not met from=["+from+"] to=["+to+"]");
               return messageId;
      }

          System.out.println("SMTPServer -- e. From:["+from+"] To:["+to+"]");
          System.out.println("SMTPServer -- e. host:["+this.host+"] host_saved:["+host_saved+"]");
                
          if(!localHost.equalsIgnoreCase(this.host)){
            throw new Exception("SMTPServer Host Mismatch!");
          }
          
		// getAllRecipients gathers TO, CC and BCC, so every listed address is delivered in one
		// call.
		Transport.send(msg, msg.getAllRecipients());
		messageId = msg.getMessageID();

        System.out.println("==============================================================================");
        System.out.println("From = " + from + ", Subject = "+subject+", Host = ["+this.host+"]");
		System.out.println("To = " + to + ", cc = " + cc + ", bcc = " + bcc);
		System.out.println("==========================Email Successfully Sent=============================");
		writeLog(to,from,subject);

       }
       catch (Exception e)
       {
     	   // The failure is written to the log file as the subject text, then the original
     	   // exception is rethrown unchanged.
     	   writeLog(to,from,"ERROR In SMTPSERVER " + e.getMessage() + "");
           e.printStackTrace(System.out);

            try
            {
              transport.close();
            } catch (Exception eeee) {}
     	   throw e;
       }
       return messageId;
    }

    /**
     * File-path form. It discards the Message-ID.
     */
    public void sendArizonMail(String to, String from, String cc, String bcc, String replyTo, String subject,
                      String body, String filepath, String fromName ) throws Exception
    {
      sendArizonMailReturnMessageID(to, from, cc, bcc, replyTo, subject, body, filepath, fromName);
    }

    /**
     * Each of to, cc and bcc is taken as one address, not a list. An invalid to throws, while an
     * invalid cc or bcc is skipped. Only MessagingException is caught and logged. Other
     * exceptions, including the invalid-address ones, propagate with no log line.
     */
    public String sendArizonMailReturnMessageID(String to, String from, String cc, String bcc, String replyTo,
              String subject, String body, String filepath, String fromName ) throws Exception
    {
       String messageId = null;

       try
       {
         if (to.toLowerCase().indexOf("auto_")>=0 && to.toLowerCase().indexOf("exampleco.example")>=0)
         {
           System.out.println("SMTPServer -- aborting, cannot send to an auto email address:"+to);
            return messageId;
         }

        if (!ignoreNoRelay)
        {
            boolean checkFrom = checkEmailFrom(from);

          checkFromForNewSMTP(from, to, subject, checkFrom);

          if (checkFrom)
            {
              from = from.replaceAll("(?i)exampleco.example", "examplecomail.example");
          }
        }


	 System.out.println("host="+host+", protocol="+protocol+", port="+port+", smtp_dontuseauth="+smtp_dontuseauth+", smtp_ssl="+smtp_ssl+", smtp_tls="+smtp_tls+", username="+username+", password=****");
	 // This variant reads host directly and keeps no earlier copy to compare before sending.
	 Session s = getSession(host, protocol, port, smtp_ssl, smtp_dontuseauth, smtp_tls, username,password);

		// create a message
		MimeMessage msg = new MimeMessage(s);

  		if (!validEmail(from))
  			throw new Exception("Invalid From Address "+from);

		if (fromName != null)
			msg.setFrom(new InternetAddress(from,fromName));
		else
			msg.setFrom(new InternetAddress(from));

  		if (validEmail(to))
    		{
          InternetAddress[] touser = { new InternetAddress(to) };
  		    msg.addRecipients(Message.RecipientType.TO, touser);
        }
  		else
  			throw new Exception("Invalid From Address "+to);

 	      if (validEmail(cc))
  		{
  		    InternetAddress[] cctuser = { new InternetAddress(cc) };
  		    msg.addRecipients(Message.RecipientType.CC, cctuser);
            }

 	      if (validEmail(bcc))
  		{
  		    InternetAddress[] bcctuser = { new InternetAddress(bcc) };
  		    msg.addRecipients(Message.RecipientType.BCC, bcctuser);
            }

 	      if (validEmail(replyTo))
 	      {
  	       InternetAddress[] replytuser = { new InternetAddress(replyTo) };
  	       msg.setReplyTo(replytuser);
 	      }



		msg.setSubject(subject);
		msg.setSentDate(new Date());
      Multipart mp = new MimeMultipart();

      // create and fill the first message part
      MimeBodyPart mbp1 = new MimeBodyPart();

        if (contentType == CONTENT_TYPE_HTML)
        {
	 	  mbp1.setContent(body, "text/html; charset=utf-8");
        }
        else if (contentType == CONTENT_TYPE_TEXT)
        {
	 	  mbp1.setText(body, "utf-8");
        }
        else if (contentType == CONTENT_TYPE_CALENDAR)
        {
		mbp1.setHeader("Content-Class", "urn:content-classes:calendarmessage");

			mbp1.setHeader("Content-ID", "calendar_message");

		 DataHandler dh = new DataHandler(
        	        new ByteArrayDataSource(body, "text/calendar"));
		mbp1.setDataHandler(dh);
        }
        else
        {
      	    mbp1.setText(body, "utf-8");
        }




      // add it
      mp.addBodyPart(mbp1);

      // create the second message
      // part
      if (filepath != null && filepath.length() > 0) {
          // attach the file to the message
          MimeBodyPart mbp2 = new MimeBodyPart();
          // FileDataSource does not check the file when it is created. The attachment takes the
          // file's own name, and its type is guessed from the name.
          FileDataSource fds = new FileDataSource(filepath);
          mbp2.setDataHandler(new DataHandler(fds));
          mbp2.setFileName(fds.getName());

          // add it
          mp.addBodyPart(mbp2);
      }

      // add the Multipart to the message
      msg.setContent(mp);
		  msg.saveChanges();



      if(junkAutoEmail(to))
      {
        String emailHeader = "The email address of this recipient is not valid. It is merely a system-generated address used as a place-holder on their ExampleCo record."+"\r\n\r\n";
        String emailBody = emailHeader+"For effective delivery, please update the recipient's record with their actual email address and resend the email.";
        setHost(Application.getSMTPServerLocation());
        forwardMail(from, "bounceback@exampleco.example", "Delivery Failure: Invalid Email Address", msg, emailBody);
        System.out.println("Can not send, exampleco auto email address!");
          return messageId;
      }
        if(!ignoreSPF && !allowedToSendEmail(from, to))
      {
        String emailHeader = "The SPF (Sender Policy Framework) for your domain is not properly configured to send emails from within ExampleCo. Please speak to a Team Leader at your company about adding the SPF setting that allows ExampleCo to issue emails on your behalf."+"\r\n\r\n";
        String emailBody = emailHeader+"For more information, please see the Help section entry 'Authorizing Email Merges.'";
        setHost(Application.getSMTPServerLocation());
        forwardMail(from, "bounceback@exampleco.example", "Delivery Failure: Domain Not Properly Configured", msg, emailBody);
        System.out.println("Can not send, SPF requirement not met from=["+from+"] to=["+to+"]");
               return messageId;
      }

      boolean hostMismatch = false;

      // For this one configured host, a sender outside its domain switches the instance to the
      // main server and sets a flag. After a successful send, the flag triggers an alert.
      if (host.equalsIgnoreCase("mailex1.clienthost.example") && from.toLowerCase().indexOf("clienthost.example")<0)
      {
        setHost(Application.getSMTPServerLocation());
        hostMismatch = true;
      }
      Transport.send(msg, msg.getAllRecipients());
      messageId = msg.getMessageID();

      System.out.println("==============================================================================");
      System.out.println("From = " + from + ",       Subject = "+subject+", Host = ["+host+"]");
		System.out.println("To = " + to + ", cc = " + cc + ", bcc = " + bcc);
		System.out.println("==========================Email Successfully Sent=============================");
		writeLog(to,from,subject);


      // The alert forwards the sent message to dbalert, from dbalert. That address is on the
      // sender list, so the alert also goes through the relay switch.
      if (hostMismatch) forwardMail("dbalert@exampleco.example", "dbalert@exampleco.example", "Host Mismatched", msg, "");
       }
       catch (MessagingException e)
       {
     	   writeLog(to,from,"ERROR In SMTPSERVER " + e.getMessage() + "");
           e.printStackTrace();
            try
            {
              transport.close();
            } catch (Exception eeee) {}
     	   throw e;
        }

		return messageId;

    }

    /***************** Arizon Mail ****************************/

    public void sendArizonMail(String to, String from, String cc, String bcc, String subject, String body, String filepath, String fromName) throws Exception
    {
    	sendArizonMail(to, from, cc, bcc, "", subject, body, filepath, fromName);
    }

    /**
     * cc, bcc and the file path are all empty, so this sends one plain message to one address.
     */
    public void sendArizonMail(String to, String from, String subject, String body, String fromName) throws Exception
    {
        sendArizonMail(to, from, "", "", subject, body, "", fromName);
    }

    public void sendArizonMail(String to, String from, String cc, String subject, String body, String fromName) throws Exception
    {
        sendArizonMail(to, from, cc, "", subject, body, "", fromName);    
    }



    /**
     * A null fromName makes the From header the bare address.
     */
    public void sendMail(String to, String from, String cc, String bcc, String replyTo,
    		String subject, String body, Vector attachmentFileNames, Vector attachmentFileData) throws Exception
    {
		sendArizonMail(to, from, cc, bcc, replyTo, subject, body, attachmentFileNames, attachmentFileData, null);
    }

    public void sendMail(String to, String from, String cc, String bcc, String replyTo,
    		String subject, String body, String filepath) throws Exception
    {
        sendArizonMail(to, from, cc, bcc, replyTo, subject, body, filepath, null);
    }

    public void sendMail(String to, String from, String cc, String bcc, String subject,
                      String body, String filepath) throws Exception
    {
       sendMail(to, from, cc, bcc, "", subject, body, filepath);

    }

    /**
     * Short form used by this class's own alerts. It reaches the single-address file variant with
     * no attachment.
     */
    public void sendMail(String to, String from, String subject, String body) throws Exception
    {
        sendMail(to, from, "", "", subject, body, "");
    }

    public void sendMail(String to, String from, String cc, String subject, String body) throws Exception
    {
    	sendMail(to, from, cc, "", subject, body, "");
    }



    /************************* Arizon Mail Return MessageID ********************************/

    public String sendArizonMailReturnMessageID(String to, String from, String cc, String bcc, String subject,
            String body, String filepath, String fromName) throws Exception
	{
		// The empty replyTo means no Reply-To header is set.
		return sendArizonMailReturnMessageID(to, from, cc, bcc, "", subject, body, filepath, fromName);
	}

    public String sendArizonMailReturnMessageID(String to, String from, String subject, String body, String fromName) throws Exception
    {
        return sendArizonMailReturnMessageID(to, from, "", "", subject, body, "", fromName);
    }

    public String sendArizonMailReturnMessageID(String to, String from, String cc, String subject, String body, String fromName) throws Exception
    {
        return sendArizonMailReturnMessageID(to, from, cc, "", subject, body, "", fromName);
    }



    /****************************** Send Return MessageID **************************/

    public String sendMailReturnMessageID(String to, String from, String cc, String bcc, String replyTo, String subject, String body, Vector attachmentFileNames, Vector attachmentFileData) throws Exception 
    {
    	// Same as the sendMail vector form, except that it returns the Message-ID, or null.
    	return sendArizonMailReturnMessageID(to, from, cc, bcc, replyTo, subject, body, attachmentFileNames, attachmentFileData, null);
    }

    public String sendMailReturnMessageID(String to, String from, String cc, String bcc, String replyTo,
    		String subject, String body, String filepath) throws Exception
    {
        return sendArizonMailReturnMessageID(to, from, cc, bcc, replyTo, subject, body, filepath, null);

    }


    public String sendMailReturnMessageID(String to, String from, String cc, String bcc, String subject,
            String body, String filepath) throws Exception
	{
		return sendMailReturnMessageID(to, from, cc, bcc, "", subject, body, filepath);
	}

    public String sendMailReturnMessageID(String to, String from, String subject, String body) throws Exception
    {
        return sendMailReturnMessageID(to, from, "", "", subject, body, "");
    }

    public String sendMailReturnMessageID(String to, String from, String cc, String subject, String body) throws Exception  
    {
    	return sendMailReturnMessageID(to, from, cc, "", subject, body, "");
    }



	/*****************************  forwardMail ************************************/

    public void forwardMail(String to, String from, String subject,
                            Message msg_forward, String message) throws Exception
    { 
    	forwardMailReturnMessageID(to, from, subject, msg_forward, message);

    }

    /**
     * Wraps msg_forward as a message/rfc822 part after a text part, and sends it to one address
     * with no validEmail check. It uses the session field, not getSession, so it goes through
     * whatever session the last setHost or relay switch built. It returns null on skip or bounce.
     * Every Exception is printed and rethrown without a log line.
     */
    public String forwardMailReturnMessageID(String to, String from, String subject,
            Message msg_forward, String message) throws Exception
    {
      String messageId = null;
      try
      {
        if (to.toLowerCase().indexOf("auto_")>=0 && to.toLowerCase().indexOf("exampleco.example")>=0)
        {
          System.out.println("SMTPServer -- aborting, cannot send to an auto email address:"+to);
        	   return messageId;
        }

        if (!ignoreNoRelay)
        {
            boolean checkFrom = checkEmailFrom(from);

          checkFromForNewSMTP(from, to, subject, checkFrom);

          if (checkFrom)
            {
              from = from.replaceAll("(?i)exampleco.example", "examplecomail.example");
          }
        }


	  // create a message
	  MimeMessage msg = new MimeMessage(session);
	  // create and fill the first message part
	  Multipart mp = new MimeMultipart();

	    BodyPart mbr1 = new MimeBodyPart();
	    // For the alert forwards, message is "", which gives an empty first part.
	    mbr1.setText(message);
      mp.addBodyPart(mbr1);

	    // create a message part to represent the forwarded message
	    BodyPart mbr2 = new MimeBodyPart();
      // JavaMail writes a Message object set with message/rfc822 content as a nested mail, headers
      // included.
      mbr2.setContent(msg_forward,"Message/rfc822; charset=utf-8");
      mp.addBodyPart(mbr2);

      msg.setRecipient(
          MimeMessage.RecipientType.TO,
          new InternetAddress(to));

      msg.setSubject(subject);
      msg.setFrom(new InternetAddress(from));
      msg.setContent(mp);
      msg.saveChanges();


      // A bounce raised here forwards this forward. The recipient becomes the rewritten sender, so
      // the nesting stops once that address passes both checks.
      if(junkAutoEmail(to))
      {
        String emailHeader = "The email address of this recipient is not valid. It is merely a system-generated address used as a place-holder on their ExampleCo record."+"\r\n\r\n";
        String emailBody = emailHeader+"For effective delivery, please update the recipient's record with their actual email address and resend the email.";
        setHost(Application.getSMTPServerLocation());
        forwardMail(from, "bounceback@exampleco.example", "Delivery Failure: Invalid Email Address", msg, emailBody);
        System.out.println("Can not send, exampleco auto email address!");
          return messageId;
      }
      if(!ignoreSPF && !allowedToSendEmail(from, to))
      {
        String emailHeader = "The SPF (Sender Policy Framework) for your domain is not properly configured to send emails from within ExampleCo. Please speak to a Team Leader at your company about adding the SPF setting that allows ExampleCo to issue emails on your behalf."+"\r\n\r\n";
        String emailBody = emailHeader+"For more information, please see the Help section entry 'Authorizing Email Merges.'";
        setHost(Application.getSMTPServerLocation());
        forwardMail(from, "bounceback@exampleco.example", "Delivery Failure: Domain Not Properly Configured", msg, emailBody);
        System.out.println("Can not send, SPF requirement not met from=["+from+"] to=["+to+"]");
         return messageId;
      }

      boolean hostMismatch = false;

      if (host.equalsIgnoreCase("mailex1.clienthost.example") && from.toLowerCase().indexOf("clienthost.example")<0)
      {
        setHost(Application.getSMTPServerLocation());
        hostMismatch = true;
      }
      // The message was built on the session field, so it is sent through that session's host.
      Transport.send(msg, msg.getAllRecipients());
      messageId = msg.getMessageID();

      System.out.println("==============================================================================");
      System.out.println("From = " + from + ",       Subject = "+subject+", Host = ["+host+"]");
      System.out.println("To = " + to);
      System.out.println("==========================Email Successfully Sent=============================");

      if (hostMismatch) forwardMail("dbalert@exampleco.example", "dbalert@exampleco.example", "Host Mismatched", msg, "");



		}
		catch (Exception e)
		{
            e.printStackTrace(System.out);
            try
            {
              transport.close();
            } catch (Exception eeee) {}
			throw e;
		}

		return messageId;
	}


    /**
     * Builds a message bound to the session field with one From and one To, and nothing else. The
     * caller adds the subject and body and then calls sendMessage. Neither the sender-list switch
     * nor the SPF check applies on this path.
     */
    public MimeMessage getMimeMessage(String to, String from)  throws Exception
	{

		try
		{

	    MimeMessage msg = new MimeMessage(session);

  	  if (validEmail(from))
            {
	          msg.setFrom(new InternetAddress(from));
	        }
  	  else
  	  			throw new Exception("Invalid From Address "+from);

	    if (validEmail(to))
	    {
                InternetAddress[] v_to = { new InternetAddress(to) };
  	    msg.setRecipients(Message.RecipientType.TO, (v_to));
	    }
	    else
	    	throw new Exception("Invalid From Address "+to);

	    return msg;
	  }
	  catch (MessagingException e)
	  {
		  writeLog(to,from,"ERROR In SMTPSERVER " + e.getMessage() + "");
		  e.printStackTrace();
		  throw e;
	  }
	}

	/**
	 * Sends exactly what it is given, with no auto_, sender-list or SPF checks. It returns true on
	 * success and rethrows any failure after printing it.
	 */
	public boolean sendMessage(MimeMessage msg)  throws Exception
	{
		try
		{
   	      Transport.send(msg, msg.getAllRecipients());

	    return true;
	  }
	  catch (Exception e)
	  {
	  e.printStackTrace();

          try
          {
            transport.close();
          } catch (Exception eeee) {}
		  throw e;
	  }
	}
	
	/**
	 * Takes effect for every later send on this instance, including the alerts and bounces it
	 * sends.
	 */
	public void setContentType(int contentType)
	{
		this.contentType = contentType;
	}


    private InternetAddress[] parseAddressList(String addresslist) throws MessagingException
    {
       Vector tmp = new Vector();
       StringTokenizer tokenizer = new StringTokenizer(addresslist, ",");
       String nextaddress = null;

       while (tokenizer.hasMoreTokens())
       {
           nextaddress = tokenizer.nextToken().trim();
           if (validEmail(nextaddress))
           {
               tmp.addElement(new InternetAddress(nextaddress));
           }
       }

       InternetAddress[] addresses = new InternetAddress[tmp.size()];
       tmp.copyInto(addresses);
       return addresses;
    }





    /**
     * Opens the file in append mode for each line, then closes it. Any failure is printed and
     * swallowed, so a logging problem never fails a send.
     */
    private void writeLog(String to, String from, String subject)
	{
        try
        {
        	if (logFileName != null && logFileName.trim().length() > 0)
        	{
        		String logMessage = new String();
        		Date today = new Date();
        		// One line per call: the Date text, two spaces, then to, from and subject, ending
        		// in CR LF.
        		logMessage = today + "  Sent mail to=" + to + " From=" + from + " Subject=" +subject +crlf;
        		FileOutputStream fos = new FileOutputStream(logFileName,true);
        		fos.write(logMessage.getBytes());
        		fos.close();
        	}
         }
        catch (Exception e)
        {
        	System.out.println("Error in SMTPServer (Writelog method) " + e.getMessage());
        }
    }


    private boolean validEmail(String to)
    {
        if (to.indexOf("@") >= 1)
        	return true;
        return false;
    }



    /**
     * Manual run: configures an authenticated STARTTLS connection on port 587 with debug output,
     * then sends one plain text message.
     */
    public static void main(String[] args) {
        try{
          SMTPServer smtpServer=new SMTPServer();
          String host="mail.customer.example";
          String protocol="smtp";          
          String username="sender@customer.example";
          String password="PASSWORD_PLACEHOLDER";
      String port="587";
      int smtp_ssl=0;
	int smtp_tls=1;
      int smtp_dontuseauth=0; // authentication is required
      // The debug variant writes into the system properties and always prints the SMTP dialogue.
      smtpServer.setHost_debug(host, protocol, port, smtp_ssl, smtp_dontuseauth, smtp_tls, username, password);
          
          String to="recipient@exampleco.example";
          String from="sender@customer.example";
          String subject="its a test email";
          String body="This is a test email body";
          
          // The recipient domain is one of the internal domains, so allowedToSendEmail allows the
          // mail before any SPF lookup.
          smtpServer.sendMail(to, from, subject, body);
        }catch (Exception e) {
          e.printStackTrace(System.out);
        }
      
    }
    
    
    /**
     * Returns true when the trimmed, lowercased address starts with "auto_" and the text after the
     * first "@" equals one of three domains exactly. Any exception, such as from a null or a
     * string shorter than five characters, gives false.
     */
    private boolean junkAutoEmail(String to)
    {
      boolean junk = false;
      try
      {
        to = to.trim().toLowerCase();
        // With no "@", indexOf gives -1 and substring(0) returns the whole address, which never
        // equals a bare domain.
        if (to.substring(0, 5).compareTo("auto_") == 0
      		  && (to.substring(to.indexOf("@")+1).compareTo("exampleco.example") == 0
      				  || to.substring(to.indexOf("@")+1).compareTo("examplealt.example") == 0
      				  || to.substring(to.indexOf("@")+1).compareTo("exampleco-uk.example") == 0))
        {
          junk = true; 
        }
      }
      catch (Exception e) {}
      return junk;
    }
    
    
    /**
     * Checks run in order: an exempt sender domain, then internal recipient domains, then whether
     * the host is one of the two listed values, then the cached SPF table. Any earlier rule that
     * matches returns true before the table is consulted.
     */
    private boolean allowedToSendEmail(String from, String to) throws Exception
    {
      String to_domain = to.substring(to.indexOf("@")+1).trim().toLowerCase();
      
      int ind = from.indexOf(">");
      
      String from_domain = "";
      
      if (ind > 0)
      {
        from_domain = from.substring(from.indexOf("@")+1, ind).trim().toLowerCase();
      }
      else
      {
        from_domain = from.substring(from.indexOf("@")+1).trim().toLowerCase();
      }

      if (from_domain.equals("exemptclient.example"))
      {
        System.out.println("Allowing email from exemptclient sender");
        return true;
      }

      if (to_domain.equals("exampleco.example") || to_domain.equals("exampleco-email.example") || to_domain.equals("exampleco-uk.example"))
      {
        System.out.println("Allowing email to exampleco recipient");
        return true;
      }

      
      // For any other host, this method skips the table lookup and allows the mail.
      if (!host.equals("10.10.129.18") && !host.equals("SMTP01"))
      {
        System.out.println("No need to check SPF for client email server");
        return true; //no need to check for now
      }

      
      String env = Application.getEnvironmentType();
      
      // A missing environment type is treated as PRODUCTION.
      if (env == null || env.trim().length() == 0) env = "PRODUCTION";
      
      
      String server_host = "";
      
      
      // INTEGRATION is tested first, then PRODUCTION_UK as a substring. Every other value,
      // including PRODUCTION, uses the last server.
      if (env.indexOf("INTEGRATION") >= 0)
      {
        server_host = "10.10.139.119:8000";
      }
      else if (env.indexOf("PRODUCTION_UK") >= 0)
      {
        server_host = "HAProxy03:8000";
      }
      else 
      {
        server_host = "10.10.146.100:8000";
      }
      
      
      String msg = "";
       
      
      // reload the SPF cache every two hours
      if ((SPF_RECORDS_lastloaded+2*60*60*1000) < System.currentTimeMillis())
      {
        // 2*60*60*1000 is 7,200,000 ms, which is two hours. The timestamp is set before the fetch,
        // so a failing servlet is retried only after the next interval, not on every send.
        SPF_RECORDS_lastloaded = System.currentTimeMillis();
      
        try
        {
          ServletTransporter st = new ServletTransporter("http://"+server_host+"/candidate/servlet/SPFDomainServlet"); 
          Object obj = st.transport("");
                  
          if (obj != null)
          {
            // The transporter can hand back an exception object in place of data. Any result whose
            // class name contains "Exception" is treated that way.
            if (obj.getClass().getName().indexOf("Exception") >= 0)
            {
              Exception e = (Exception) obj;
              msg = "Error in SPFDomainServlet: " + e.getMessage();
              
             System.out.println("spfxxx "+msg);
              
              // The sender matches the list by suffix and the recipient domain is internal. So
              // this alert passes allowedToSendEmail early and cannot re-enter the reload, which
              // is already marked as done.
              sendMail("admin@exampleco.example", "spf_alert@exampleco.example", "SPF Domain Error", msg);
            }
            else
            {
              Hashtable h = (Hashtable) obj;
              
              int csize = h.size();
              
              // A table of three or fewer entries counts as a bad load. The previous table stays
              // in use.
              if (csize <= 3)
              {
                System.out.println("spfxxx size no good, do not load cache");
                sendMail("admin@exampleco.example", "spf_alert@exampleco.example", "SPF Domain Error", "wrong size");
                
              }
              else
              {
               System.out.println("spfxxx size good,size ="+csize+" loaded time: "+new Timestamp(SPF_RECORDS_lastloaded));
                // The static reference is swapped in one assignment, so every instance sees the
                // new table on its next check.
                SPF_RECORDS = h;
              }
            }
          }
        }
         catch (Exception ex11) 
        { 
		ex11.printStackTrace(System.out);
		try { sendMail("admin@exampleco.example", "spf_alert@exampleco.example", "SPF Domain Error 1", "see trace"); } catch (Exception ex12) {} 
	}
        // The alerts come from a relay-listed sender and switch this instance to the no-relay
        // server; the caller's send goes on through the host it was checked against.
        checkFromForNewSMTP(from, to, "", false);
      }
      
      
      // this hashtable contains the real data
      Hashtable h = SPF_RECORDS;
     
      // An empty table, which is the state before any good load, allows every sender.
      int s = h.size();
      
      if (s == 0)
      {
       System.out.println("spfxxx 0 "+from_domain);
        return true; //allow in case of null SPF rec
      }
      
     System.out.println("spfxxx size= "+s);
      
      // A domain mapped to true allows the mail, and one mapped to false refuses it. A domain
      // absent from a non-empty table also refuses it, as the end of the method shows.
      Boolean spf_found = (Boolean) h.get(from_domain);
      
     System.out.println("spfxxx spf_found = "+spf_found);
      
      if (spf_found != null)
      {
        if (spf_found.booleanValue())
        {
         System.out.println("spfxxx good for "+from_domain);
          return true;
        }
        else
        {
         System.out.println("spfxxx false 1 for "+from_domain);
          return false;
        }
      }

     System.out.println("spfxxx false 2 for "+from_domain);
      
      
      return false;
    }
}
