/*
 * Checks Python modules through an embedded Jython interpreter: each test imports a module by
 * name, then inspects a binding, a return value, printed output or a raised error. Three tests
 * also call the module class's main directly. One test patches a module global and removes it
 * again in a finally block.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import org.junit.Test;
import org.python.core.Py;
import org.python.core.PyException;
import org.python.util.PythonInterpreter;

// Each module is imported from the classpath, as a user's import finds it, and run by its own main.
public class ModulesTest {
  /**
   * JUnit builds a new test instance for each test method, so each test gets its own interpreter.
   */
  private final PythonInterpreter interp = new PythonInterpreter();

  @Test
  public void fooBindsVictory() throws Exception {
    interp.exec("from foo import victory");
    assertEquals("yes", interp.get("victory", String.class));
    foo$py.main(new String[0]);
  }

  @Test
  public void returnTwelveGivesTwelve() throws Exception {
    interp.exec("import imported_module");
    assertEquals(12, interp.eval("imported_module.return_twelve()").asInt());
    imported_module$py.main(new String[0]);
  }

  @Test
  public void returnTwelveTakesNoArgument() {
    interp.exec("import imported_module");
    PyException e = assertThrows(PyException.class,
        () -> interp.exec("imported_module.return_twelve(1)"));
    // match compares the Python exception type, so any error other than TypeError fails the test.
    assertTrue(e.match(Py.TypeError));
  }

  @Test
  public void sayokPrintsOk() throws Exception {
    StringWriter out = new StringWriter();
    // Printed output goes to this writer, so the exact text, newline included, can be compared.
    interp.setOut(out);
    interp.exec("import imported_module_with_pvector as m; m.sayok()");
    assertEquals("OK\n", out.toString());
    imported_module_with_pvector$py.main(new String[0]);
  }

  @Test
  public void sayokRaisesOnWrongDifference() {
    // The module's own global shadows the builtin PVector.
    interp.exec("import imported_module_with_pvector as m\n"
        + "class Wrong(PVector):\n"
        + "    def __sub__(self, other): return self\n"
        + "m.PVector = Wrong");
    try {
      PyException e = assertThrows(PyException.class,
          () -> interp.exec("m.sayok()"));
      assertTrue(e.match(Py.AssertionError));
    } finally {
      // Deleting the patch lets later lookups of PVector in the module reach the builtin again,
      // even when the assertion failed.
      interp.exec("del m.PVector");
    }
  }
}
