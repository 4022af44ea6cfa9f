#!/usr/bin/env bash
# Stand-in TLS for the stand-in file server: a test CA, a certificate that it signs for the app's fixed
# host names (server.p12, for FileServer), and a trust store with the CA (for the app under test).
set -euo pipefail
out=$1
[ -f "$out/truststore.p12" ] && exit 0
mkdir -p "$out" && cd "$out"
k() { keytool -storepass changeit -storetype PKCS12 "$@"; }
k -genkeypair -alias ca -keyalg RSA -dname CN=StubCA -ext bc:c -validity 3650 -keystore ca.p12
k -exportcert -alias ca -keystore ca.p12 -rfc -file ca.pem
k -genkeypair -alias server -keyalg RSA -dname CN=archive.org -validity 3650 -keystore server.p12
k -certreq -alias server -keystore server.p12 -file server.csr
k -gencert -alias ca -keystore ca.p12 -infile server.csr -outfile server.pem -rfc -validity 3650 \
  -ext SAN=dns:archive.org,dns:ia801507.us.archive.org
k -importcert -alias ca -file ca.pem -keystore server.p12 -noprompt
k -importcert -alias server -file server.pem -keystore server.p12
k -importcert -alias ca -file ca.pem -keystore truststore.p12 -noprompt
