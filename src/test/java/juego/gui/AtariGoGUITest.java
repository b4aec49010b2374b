/*
 * Starts the application through AtariGo.main, as a player would, and checks the window it shows.
 * The checks cover the title, the arbitrator type, the board labels and icons, the turn bar, the
 * capture counters, and the dialogs raised by illegal moves and finished games. Helpers find the
 * showing frame and locate cells and bar components by type. They click cells on the event thread
 * while a second thread records and closes each dialog, and they sample the colour at an icon's
 * centre.
 */
package juego.gui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import juego.control.Arbitro;
import juego.control.ArbitroAtariGoAvanzado;
import juego.control.ArbitroAtariGoBasico;
import juego.control.ConfiguracionAtariGo;
import juego.modelo.Color;
import juego.modelo.Tablero;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Pruebas de cada trabajo de la aplicación, arrancada con AtariGo como lo hace un jugador.
 */
class AtariGoGUITest {
	/**
	 * Expected RGB values at the centre of an icon for a black stone, a white stone and an empty
	 * cell. They are compared after color masks away the alpha byte.
	 */
	private static final int NEGRO = 0x000000, BLANCO = 0xFFFFFF, VACIA = 0xDEB887;

	@AfterEach
	void cerrarVentanas() throws Exception {
		// Disposed frames stop showing, so arrancar in the next test cannot return a leftover
		// window.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
	}

	@Test
	void sinArgumentosUsaValoresPorDefecto() throws Exception {
		AtariGoGUI gui = arrancar();
		Arbitro arbitro = gui.obtenerArbitro();
		assertTrue(gui.getTitle().endsWith(" - Reglas por defecto con arbitro básico"));
		assertTrue(arbitro instanceof ArbitroAtariGoBasico);
		assertEquals(9, arbitro.obtenerTablero().obtenerNumeroFilas());
		assertEquals(9, arbitro.obtenerTablero().obtenerNumeroColumnas());
		assertEquals("Abel", arbitro.obtenerJugadorConTurno().obtenerNombre());
		assertEquals(Color.NEGRO, arbitro.obtenerJugadorConTurno().obtenerColor());
		assertNotNull(gui.getIconImage());
		pulsar(gui, 4, 4);
		assertEquals("Caín", arbitro.obtenerJugadorConTurno().obtenerNombre());
	}

	@Test
	void tresArgumentosUsanArbitroBasico() throws Exception {
		AtariGoGUI gui = arrancar("Ana", "Luis", "13");
		assertTrue(gui.getTitle().endsWith(" - Arbitro básico"));
		assertTrue(gui.obtenerArbitro() instanceof ArbitroAtariGoBasico);
		assertEquals(13, gui.obtenerArbitro().obtenerTablero().obtenerNumeroFilas());
		// The label text stops before the colour, which the turn button shows as its icon. Black
		// moves first.
		assertEquals("Turno del jugador Ana con ficha: ", etiquetas(gui).get(0).getText());
		assertEquals(NEGRO, color(botonTurno(gui).getIcon()));
	}

	@Test
	void cuatroArgumentosUsanArbitroAvanzado() throws Exception {
		AtariGoGUI gui = arrancar("Ana", "Luis", "9", "3");
		assertTrue(gui.getTitle().endsWith(" - Arbitro avanzado acotado a 3"));
		assertTrue(gui.obtenerArbitro() instanceof ArbitroAtariGoAvanzado);
	}

	@Test
	void argumentosIncorrectosMuestranAyudaSinVentana() throws Exception {
		// Rejected inputs: too few or too many arguments, a non-numeric size or cota, size 10 (not
		// an allowed size), and cotas 1 and 11.
		String[][] casos = { { "Ana" }, { "Ana", "Luis" }, { "a", "b", "9", "3", "x" }, { "a", "b", "x" },
				{ "a", "b", "9", "x" }, { "a", "b", "10" }, { "a", "b", "9", "1" }, { "a", "b", "9", "11" } };
		for (String[] args : casos)
			assertThrows(IllegalArgumentException.class, () -> new AtariGoGUI("AtariGo", args), Arrays.toString(args));

		// Both streams go to one buffer because the message may be printed to either. The
		// originals are restored in finally even if the assertion fails.
		PrintStream err = System.err, out = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		PrintStream captura = new PrintStream(salida, true, UTF_8);
		System.setErr(captura);
		System.setOut(captura);
		try {
			assertNull(arrancar("Ana", "Luis"));
		} finally {
			System.setErr(err);
			System.setOut(out);
		}
		String texto = salida.toString(UTF_8).strip();
		assertTrue(texto.startsWith("Argumentos incorrectos, revise la documentación"), texto);
		// The help text starts with a line break, so both sides are stripped before comparing.
		assertTrue(texto.endsWith(ConfiguracionAtariGo.generarAyuda().strip()), texto);
	}

	@Test
	void tableroEtiquetadoConImagenesQueSiguenAlTamaño() throws Exception {
		AtariGoGUI gui = arrancar("Ana", "Luis", "9");
		Component[] componentes = tablero(gui).getComponents();
		assertEquals("9", ((JLabel) componentes[0]).getText());
		assertEquals("1", ((JLabel) componentes[8 * 10]).getText());
		StringBuilder letras = new StringBuilder();
		for (int i = 90; i < 100; i++)
			letras.append(((JLabel) componentes[i]).getText());
		assertEquals(" ABCDEFGHJ", letras.toString());

		// Esquinas, bordes y centro, en el orden en que se declaran las posiciones.
		Tablero logico = gui.obtenerArbitro().obtenerTablero();
		// Rows and columns 0, 4 and 8 give a 3x3 sample, and the sample's row-major index i*3+j
		// must match the declaration index of the position returned.
		int[] lugares = { 0, 4, 8 };
		for (int i = 0; i < 3; i++)
			for (int j = 0; j < 3; j++)
				assertEquals(PosicionEnTablero.values()[i * 3 + j],
						PosicionEnTablero.obtenerPosicion(logico.obtenerCelda(lugares[i], lugares[j]), logico));

		GUICelda celda = celda(gui, 4, 4);
		int anchoInicial = celda.getWidth();
		SwingUtilities.invokeAndWait(() -> {
			gui.setSize(1000, 800);
			gui.validate();
		});
		// Flushes the events queued by the resize, so cell bounds and icons are updated before
		// they are read.
		SwingUtilities.invokeAndWait(() -> { });
		// The cell must change width, and its icon must be rescaled to exactly the cell's size.
		assertNotEquals(anchoInicial, celda.getWidth());
		assertEquals(celda.getWidth(), celda.getIcon().getIconWidth());
		assertEquals(celda.getHeight(), celda.getIcon().getIconHeight());
	}

	@Test
	void jugarPonePiedraYPasaElTurno() throws Exception {
		AtariGoGUI gui = arrancar("Ana", "Luis", "9");
		// An empty string means no dialog appeared during the click.
		assertEquals("", pulsar(gui, 4, 4));
		assertEquals(Color.NEGRO, celda(gui, 4, 4).obtenerCelda().obtenerPiedra().obtenerColor());
		assertEquals(NEGRO, color(celda(gui, 4, 4).getIcon()));
		assertEquals("Turno del jugador Luis con ficha: ", etiquetas(gui).get(0).getText());
		assertEquals(BLANCO, color(botonTurno(gui).getIcon()));
	}

	@Test
	void movimientoIlegalMuestraErrorSinCambios() throws Exception {
		AtariGoGUI gui = arrancar("Ana", "Luis", "9");
		pulsar(gui, 4, 4);
		// The board text holds every stone, so equal strings show that the rejected click changed
		// nothing.
		String antes = gui.obtenerArbitro().obtenerTablero().toString();
		assertTrue(pulsar(gui, 4, 4).startsWith("Error por movimiento ilegal"));
		assertEquals(antes, gui.obtenerArbitro().obtenerTablero().toString());
		assertEquals("Luis", gui.obtenerArbitro().obtenerJugadorConTurno().obtenerNombre());
	}

	@Test
	void capturaVaciaLaCeldaYCuentaLaPiedra() throws Exception {
		AtariGoGUI gui = arrancar("Ana", "Luis", "9", "3");
		// With cota 3 the game stays open while black (0,1) and (1,0) capture the white corner
		// stone.
		assertEquals("", pulsar(gui, 0, 1, 0, 0, 1, 0));
		assertTrue(celda(gui, 0, 0).obtenerCelda().estaVacia());
		assertEquals(VACIA, color(celda(gui, 0, 0).getIcon()));
		// Black captured stays at 0 and white captured becomes 1.
		assertEquals("0", etiquetas(gui).get(2).getText());
		assertEquals("1", etiquetas(gui).get(4).getText());
	}

	@Test
	void finDePartidaBasicaReiniciaConTableroVisible() throws Exception {
		// Con un aspecto sin decoraciones propias de ventana (como en macOS), solo reiniciar
		// distribuye el tablero nuevo.
		SwingUtilities.invokeAndWait(() -> establecerAspecto(new NimbusLookAndFeel()));
		try {
			AtariGoGUI gui = arrancar("Ana", "Luis", "9");
			// The same corner capture ends a basic game, and the dialog names the winner.
			assertEquals("Finalización de partida: Fin de partida con ganador Ana", pulsar(gui, 0, 1, 0, 0, 1, 0));
			SwingUtilities.invokeAndWait(() -> { });
			assertTrue(gui.obtenerArbitro() instanceof ArbitroAtariGoBasico);
			// The new game's board must equal a freshly built empty 9x9 board.
			assertEquals(new Tablero(9, 9).toString(), gui.obtenerArbitro().obtenerTablero().toString());
			// Positive x and y for the bottom-right cell show that the new board was laid out, not
			// left at the origin.
			assertTrue(celda(gui, 8, 8).getX() > 0 && celda(gui, 8, 8).getY() > 0, "Tablero nuevo sin distribuir");
			assertEquals("", pulsar(gui, 4, 4));
			assertEquals("Turno del jugador Luis con ficha: ", etiquetas(gui).get(0).getText());
		} finally {
			SwingUtilities.invokeAndWait(() -> establecerAspecto(new MetalLookAndFeel()));
		}
	}

	private static void establecerAspecto(LookAndFeel aspecto) {
		try {
			UIManager.setLookAndFeel(aspecto);
		} catch (UnsupportedLookAndFeelException e) {
			// Wrapping the checked exception lets this run inside an invokeAndWait lambda, which
			// cannot throw it.
			throw new IllegalStateException(e);
		}
	}

	@Test
	void finDePartidaAvanzadaAlLlegarALaCota() throws Exception {
		AtariGoGUI gui = arrancar("Ana", "Luis", "9", "2");
		// Cota 2: the first capture, of white at the corner, leaves the game open.
		assertEquals("", pulsar(gui, 0, 1, 0, 0, 1, 0));
		// Black (8,7) and (7,8) enclose white (8,8). That second capture reaches the cota, and a
		// new game with the same cota starts.
		assertEquals("Finalización de partida: Fin de partida con ganador Ana", pulsar(gui, 8, 8, 8, 7, 5, 5, 7, 8));
		assertTrue(gui.obtenerArbitro() instanceof ArbitroAtariGoAvanzado);
		assertEquals(new Tablero(9, 9).toString(), gui.obtenerArbitro().obtenerTablero().toString());
		// La cota se mantiene: una captura no acaba la nueva partida.
		assertEquals("", pulsar(gui, 0, 1, 0, 0, 1, 0));
	}

	/** Arranca la aplicación con esos argumentos y devuelve su ventana visible, o null. */
	private static AtariGoGUI arrancar(String... args) throws Exception {
		// The empty invokeAndWait waits for events already queued by main, so a window built on
		// the event thread exists before the search.
		AtariGo.main(args);
		SwingUtilities.invokeAndWait(() -> { });
		// Only a showing AtariGoGUI counts. Null means main showed no window.
		for (Frame ventana : Frame.getFrames())
			if (ventana instanceof AtariGoGUI gui && gui.isShowing())
				return gui;
		return null;
	}

	/**
	 * Pulsa en el hilo de eventos las celdas dadas por pares fila, columna; otro hilo cierra
	 * cada diálogo que se abra. Devuelve el título y mensaje de los diálogos.
	 */
	private static String pulsar(AtariGoGUI gui, int... coordenadas) throws Exception {
		// A StringBuffer is used because the closer thread appends while this thread reads the
		// result afterwards.
		StringBuffer dialogos = new StringBuffer();
		// A modal dialog opened by a click keeps that invokeAndWait from returning until it
		// closes, so a separate thread has to find and dispose it.
		Thread cerrador = new Thread(() -> {
			List<Window> vistos = new ArrayList<>();
			while (!Thread.interrupted()) {
				for (Window ventana : Window.getWindows()) {
					// The seen list keeps a dialog that is still showing while its dispose is
					// pending from being recorded twice.
					if (ventana instanceof JDialog dialogo && dialogo.isShowing() && !vistos.contains(dialogo)) {
						vistos.add(dialogo);
						// The dialog's first content component is expected to be the JOptionPane
						// holding the message.
						JOptionPane panel = (JOptionPane) dialogo.getContentPane().getComponent(0);
						dialogos.append(dialogo.getTitle()).append(": ").append(panel.getMessage());
						SwingUtilities.invokeLater(dialogo::dispose);
					}
				}
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		cerrador.start();
		for (int i = 0; i < coordenadas.length; i += 2) {
			int fila = coordenadas[i], columna = coordenadas[i + 1];
			SwingUtilities.invokeAndWait(() -> celda(gui, fila, columna).doClick());
		}
		// Every click has returned by now, so any dialog has already been closed. Join makes the
		// appended text visible before it is read.
		cerrador.interrupt();
		cerrador.join();
		return dialogos.toString();
	}

	private static GUITablero tablero(AtariGoGUI gui) {
		// Returns the first GUITablero among the content pane's children and throws if there is
		// none.
		return (GUITablero) Arrays.stream(gui.getContentPane().getComponents())
				.filter(GUITablero.class::isInstance).findFirst().orElseThrow();
	}

	private static GUICelda celda(AtariGoGUI gui, int fila, int columna) {
		// Matches a cell by the coordinates of its model Celda, not by its place in the grid.
		return (GUICelda) Arrays.stream(tablero(gui).getComponents())
				.filter(c -> c instanceof GUICelda celda && celda.obtenerCelda().obtenerFila() == fila
						&& celda.obtenerCelda().obtenerColumna() == columna)
				.findFirst().orElseThrow();
	}

	/** Etiquetas de la barra: mensaje, negras capturadas (2) y blancas capturadas (4). */
	private static List<JLabel> etiquetas(AtariGoGUI gui) {
		return Arrays.stream(gui.obtenerBarraMensaje().getComponents()).filter(JLabel.class::isInstance)
				.map(JLabel.class::cast).toList();
	}

	private static JButton botonTurno(AtariGoGUI gui) {
		// The first button in the bar is the one whose icon shows the turn colour.
		return (JButton) Arrays.stream(gui.obtenerBarraMensaje().getComponents()).filter(JButton.class::isInstance)
				.findFirst().orElseThrow();
	}

	/** Color del centro de un icono. */
	private static int color(Icon icono) {
		// Paints the icon onto an RGB image with no component and samples the centre pixel. The
		// mask drops the alpha byte that getRGB adds.
		BufferedImage imagen = new BufferedImage(icono.getIconWidth(), icono.getIconHeight(), BufferedImage.TYPE_INT_RGB);
		icono.paintIcon(null, imagen.getGraphics(), 0, 0);
		return imagen.getRGB(imagen.getWidth() / 2, imagen.getHeight() / 2) & 0xFFFFFF;
	}
}
