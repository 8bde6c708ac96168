package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a class's main method in a new Java virtual machine of the running installation, with the
 * same class path, and waits for it to end.
 */
public final class JavaLauncher {

    private JavaLauncher() {
    }

    /**
     * @param mainClass the class whose main method runs
     * @param classPath the class path, or null for the running program's
     * @param vmArgs options of the virtual machine, such as -Xmx512M
     * @param args the arguments of main
     */
    public static LaunchResult launch(Class<?> mainClass, String classPath, String[] vmArgs, String[] args)
            throws IOException, InterruptedException {
        List<String> command = new ArrayList<String>();
        command.add(new File(new File(System.getProperty("java.home"), "bin"), "java").getPath());
        if (vmArgs != null) {
            command.addAll(Arrays.asList(vmArgs));
        }
        command.add("-cp");
        command.add((classPath != null) ? classPath : System.getProperty("java.class.path"));
        command.add(mainClass.getName());
        if (args != null) {
            command.addAll(Arrays.asList(args));
        }
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output;
        try (InputStream in = process.getInputStream()) {
            output = new String(FileCopier.readAll(in));
        }
        return new LaunchResult(process.waitFor(), output.trim());
    }
}
