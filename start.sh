#!/usr/bin/env bash
# Starts the game stand-in with the mod; console lines are read from standard input, typed or piped.
# Usage: ./start.sh [world-folder]   (JAVA_OPTS=-Dstandin.fast=true runs ticks as fast as they go)
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt >&2
exec java -Djava.system.class.loader=standin.boot.MixinClassLoader -Xshare:off ${JAVA_OPTS:-} \
    -cp "target/classes:$(cat target/classpath.txt)" standin.Main "$@"
