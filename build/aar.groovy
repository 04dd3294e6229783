// Android steps Maven lacks: unpack AARs onto the class path, link resources with aapt, write R classes.
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor

def appPackages = ['com.pelsazo.client', 'com.gardeno.custom', 'com.gardeno.login', 'com.cl.core', 'com.gardeno.parking']
def base = project.basedir, target = new File(project.build.directory)
def manifest = new File(base, 'src/main/AndroidManifest.xml'), assets = new File(base, 'src/main/assets')
def rDir = new File(target, 'generated-sources/r'), apk = new File(target, 'resources.ap_')
def jetifier = null
def jetify = { File from, File to ->
    jetifier = jetifier ?: Processor.getField('Companion').get(null).createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null)
    jetifier.transform2([new FileMapping(from, to)] as Set, true, false)
    to
}

def unzip = { File zip, dest ->
    new java.util.zip.ZipFile(zip).withCloseable { z ->
        z.entries().findAll { !it.directory }.each { e ->
            def f = new File(dest, e.name)
            f.parentFile.mkdirs()
            f.withOutputStream { it << z.getInputStream(e) }
        }
    }
}

def compiler = new File(target, 'arouter-compiler.jar')
if (!compiler.exists()) jetify(new File(session.localRepository.basedir, 'com/alibaba/arouter-compiler/1.5.2/arouter-compiler-1.5.2.jar'), compiler)

def libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}_${a.artifactId}")
    def done = new File(dir, '.done')
    if (!done.exists()) {
        unzip(a.file, dir)
        def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
        jars.findAll { it.exists() }.each { jar ->
            if (a.artifactId == 'arouter-api') jar = jetify(jar, new File(dir, 'jetified.jar'))
            unzip(jar, a.scope == 'test' ? project.build.testOutputDirectory : project.build.outputDirectory)
        }
        if (new File(dir, 'res').isDirectory()) new File(dir, 'res').eachFileRecurse(groovy.io.FileType.FILES) { f ->
            if (!f.name.endsWith('.xml')) return
            def t = f.text, s = t.replaceAll(/<id (name="[^"]*")\s*\/>/, '<item type="id" $1/>')
                    .replaceAll(/<attr (?:format="[^"]*" )?(name="android:[^"]+")(?: format="[^"]*")?/, '<attr $1')
            if (f.parentFile.name.startsWith('layout')) s = s.replace('"@id/', '"@+id/')
            if (s != t) f.text = s
        }
        done.text = ''
    }
    def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    libs << [dir: dir, pkg: pkg]
}

def res = ([new File(base, 'src/main/res')] + libs.collect { new File(it.dir, 'res') }).findAll { it.isDirectory() }
def cmd = ['aapt', 'package', '-f', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path,
           '-I', '/usr/share/android-framework-res/framework-res.apk'] + res.collectMany { ['-S', it.path] } +
        (assets.isDirectory() ? ['-A', assets.path] : []) +
        ['-J', new File(target, 'aapt').with { mkdirs(); path }, '--output-text-symbols', target.path, '-F', apk.path]
def proc = cmd.execute(), out = new StringBuffer()
proc.waitForProcessOutput(out, out)
if (proc.exitValue() != 0) throw new RuntimeException("aapt failed:\n$out")

def parse = { File f -> f.exists() ? f.readLines().findAll { it }.collect { it.split(' ', 4).toList() } : [] }
def symbols = parse(new File(target, 'R.txt'))
def writeR = { String pkg, List rows ->
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.withWriter { w ->
        w << "package $pkg;\n\npublic final class R {\n"
        rows.groupBy { it[1] }.each { type, list ->
            w << "  public static final class $type {\n"
            list.each { w << "    public static final ${it[0]} ${it[2]} = ${it[3]};\n" }
            w << "  }\n"
        }
        w << "}\n"
    }
}
appPackages.each { writeR(it, symbols) }
def byKey = symbols.collectEntries { [(it[1] + ' ' + it[2]): it] }
libs.findAll { !(it.pkg in appPackages) }.groupBy { it.pkg }.each { pkg, group ->
    def own = group.collectMany { parse(new File(it.dir, 'R.txt')) }.collect { byKey[it[1] + ' ' + it[2]] }.findAll().toSet().toList()
    if (own) writeR(pkg, own)
}
project.addCompileSourceRoot(rDir.path)
if (new File(base, 'stubs').isDirectory()) project.addCompileSourceRoot(new File(base, 'stubs').path)

def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def merged = assets.isDirectory() ? assets : new File(target, 'assets').with { mkdirs(); it }
cfg.text = """android_merged_manifest=${manifest.path}
android_resource_apk=${apk.path}
android_merged_assets=${merged.path}
android_custom_package=com.pelsazo.client
"""
