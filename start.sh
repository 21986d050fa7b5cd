#!/usr/bin/env bash
# Starts the app in Robolectric: ./start.sh [ActivityClass] [key=value …]  (see src/test/kotlin/start/StartRunner.kt)
set -euo pipefail
cd "$(dirname "$0")"
activity=${1:-}
[ $# -gt 0 ] && shift
exec ./build.sh test -Dtest=StartRunner -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.activity="$activity" -Dstart.extras="$*"
