package unnamed;

/** How a program started by {@link JavaLauncher} ended, and what it printed. */
public final class LaunchResult {

    private final int exitCode;
    private final String output;

    public LaunchResult(int exitCode, String output) {
        this.exitCode = exitCode;
        this.output = output;
    }

    public int getExitCode() {
        return exitCode;
    }

    public String getOutput() {
        return output;
    }

    @Override
    public String toString() {
        return "exit code " + exitCode + ": " + output;
    }
}
