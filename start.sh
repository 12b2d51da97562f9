#!/usr/bin/env bash
# Starts phoenix-pim on this machine with the stand-ins it needs from stubs/.
set -euo pipefail
cd "$(dirname "$0")"
[ -f 001_pim/target/phoenix-pim-service-1.0.0-SNAPSHOT.jar ] || mvn -B -ntp -q install -DskipTests
exec java -jar 001_pim/target/phoenix-pim-service-1.0.0-SNAPSHOT.jar "$@"
