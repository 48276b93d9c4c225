#!/bin/sh
# Starts the Minecraft server stand-in (org.bukkit.Server) with the plug-in, in the folder server/ that git ignores.
# It reads lines from standard input until it ends; see stubs/org/bukkit/Server.java. Add --placeholderapi to start
# it with the PlaceholderAPI stand-in.
cd "$(dirname "$0")/.." || exit 1
MAVEN_OPTS="$MAVEN_OPTS -Djansi.noreset=true" mvn -q -B compile dependency:build-classpath -Dmdep.includeScope=runtime -Dmdep.outputFile=target/classpath || exit 1
mkdir -p server && cd server || exit 1
exec java -cp "../target/classes:$(cat ../target/classpath)" org.bukkit.Server "$@"
