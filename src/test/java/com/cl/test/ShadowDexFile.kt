package com.cl.test

import dalvik.system.DexFile
import java.io.File
import java.net.JarURLConnection
import java.util.Collections
import java.util.Enumeration
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

// Host stand-in for the dex listing a phone gives: ARouter.init lists the app's dex to find its generated
// route classes; here they are listed from the JVM class path (class folders and jars).
@Implements(DexFile::class)
class ShadowDexFile {
    @Implementation
    fun entries(): Enumeration<String> {
        val path = "com/alibaba/android/arouter/routes"
        val names = javaClass.classLoader.getResources(path).toList().flatMap { url ->
            if (url.protocol == "jar") (url.openConnection() as JarURLConnection).jarFile.entries().toList().map { it.name }
            else File(url.toURI()).list()!!.map { "$path/$it" }
        }
        return Collections.enumeration(names.filter { it.startsWith("$path/") && it.endsWith(".class") }
            .map { it.removeSuffix(".class").replace('/', '.') }.distinct())
    }
}
