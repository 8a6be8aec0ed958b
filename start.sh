#!/usr/bin/env bash
# Starts a local GreenMail server on 127.0.0.1:587 and runs SMTPServer's manual check (its main)
# against it, with stubs/hosts pointing mail.customer.example here. The server's log, with the
# delivered message, is target/greenmail.log.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
mvn -B -q dependency:copy \
  -Dartifact=com.icegreen:greenmail-standalone:1.6.15 -DoutputDirectory=target -Dmdep.stripVersion=true
java -Dgreenmail.smtp.hostname=127.0.0.1 -Dgreenmail.smtp.port=587 -Dgreenmail.auth.disabled \
  -Dgreenmail.verbose -jar target/greenmail-standalone.jar > target/greenmail.log 2>&1 &
server=$!
trap 'kill $server' EXIT
for i in $(seq 60); do (exec 3<>/dev/tcp/127.0.0.1/587) 2>/dev/null && break; sleep 0.5; done
java -Djdk.net.hosts.file=stubs/hosts -cp "target/classes:$(cat target/classpath.txt)" com.quaderia.mail.SMTPServer
