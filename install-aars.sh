#!/bin/sh
# Maven cannot read an .aar: this takes classes.jar out of each .aar the build needs and installs it
# in the local Maven repository under the classifier "classes". React Native 0.30.0 comes from the
# npm registry, the others from Maven Central.
set -e
cd "$(dirname "$0")"
mkdir -p target/aar
cd target/aar
install() { # aar groupId artifactId version
  unzip -o -q "$1" classes.jar
  mvn -B -q install:install-file -Dfile=classes.jar -DgroupId="$2" -DartifactId="$3" -Dversion="$4" \
      -Dpackaging=jar -Dclassifier=classes
}
npm pack -q react-native@0.30.0 > /dev/null
tar xzf react-native-0.30.0.tgz package/android/com/facebook/react/react-native/0.30.0/react-native-0.30.0.aar
aar=package/android/com/facebook/react/react-native/0.30.0/react-native-0.30.0.aar
install $aar com.facebook.react react-native 0.30.0
unzip -o -q $aar libs/infer-annotations-1.5.jar
mvn -B -q install:install-file -Dfile=libs/infer-annotations-1.5.jar -DgroupId=com.facebook.infer.annotation \
    -DartifactId=infer-annotations -Dversion=1.5 -Dpackaging=jar
for artifact in com.facebook.soloader:soloader:0.1.0 com.facebook.fresco:fbcore:0.11.0 androidx.test:monitor:1.8.0; do
  mvn -B -q org.apache.maven.plugins:maven-dependency-plugin:3.6.1:copy -Dartifact=$artifact:aar -DoutputDirectory=.
  set -- $(echo $artifact | tr : ' ')
  install $2-$3.aar $1 $2 $3
done
