#!/usr/bin/env bash
# Starts phoenix-pim on this machine with the stand-ins it needs from stubs/: the HTTP stand-in of the other
# services (127.0.0.1:18090) and an Elasticsearch node (127.0.0.1:19200), each started only when its port is closed.
# MariaDB, Redis and RabbitMQ must be running (see README). Extra arguments go to the service (e.g. --server.port=8081).
set -euo pipefail
cd "$(dirname "$0")"
jar=001_pim/target/phoenix-pim-service-1.0.0-SNAPSHOT.jar
server=stubs/server/target/stubs-server-1.0.0-SNAPSHOT.jar
es=stubs/es/target/stubs-es-1.0.0-SNAPSHOT.jar
[ -f $jar ] && [ -f $server ] && [ -f $es ] || mvn -B -ntp -q install -DskipTests

up() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }
mkdir -p logs
if ! up 18090; then
    # a new stand-in knows none of the access tokens cached in Redis by earlier runs
    redis-cli --scan --pattern 'phoenix:pim:accessToken:*' | xargs -r redis-cli del > /dev/null
    nohup java -jar $server 18090 > logs/stand-in-server.log 2>&1 &
fi
up 19200 || nohup java -Xmx256m -jar $es 19200 "$(mktemp -d)" > logs/elasticsearch.log 2>&1 &
for _ in $(seq 1 60); do up 18090 && up 19200 && break; sleep 1; done
exec java -jar $jar "$@"
