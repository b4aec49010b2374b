package juego.gui;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import juego.control.ConfiguracionAtariGo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase principal que arranca la aplicación.
 *
 */
public class AtariGo {
	/** Logger para esta clase. */
	private static final Logger logger = LoggerFactory.getLogger(AtariGo.class);
	
	/** Titulo del programa. */
	private static final String TITULO = "AtariGo - Metodología de la Programación - GII - Curso 2017-2018 - Versión 2.2 Build 201712311200";
	
	/**
	 * Crea y muestra la IU GUI de la aplicación.
	 * @param args Argumentos del programa.
	 */
	private static void createAndShowGUI(String[] args) {
		try {
			//Crea la ventana sobre la interfaz de usuario.
			JFrame.setDefaultLookAndFeelDecorated(true);
	
			// The decorated look set above only applies to frames created after that call, so the
			// frame must be built here and not before it.
			AtariGoGUI gui = new AtariGoGUI(TITULO, args);
			gui.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			logger.debug("Mostrando ventanas...");
			gui.pack();
			gui.setVisible(true);
		} catch (IllegalArgumentException e) {
			//Si hay un error de parámetros incorrectos se muestra este mensaje.
			System.err.println("Argumentos incorrectos, revise la documentación");
			// A bad argument count, an unparseable number or an out-of-range size or cota all
			// reach here as IllegalArgumentException, thrown by the window constructor.
			mostrarAyuda();
		} catch (Exception e) {
			// Any other failure gets a short console message, and the full stack trace goes only
			// to the log.
			System.err.println("Error grave de programación no esperado en ejecución.");
			System.err.println("Revise la traza de error en el log.");
			logger.error("Error en aplicación.", e);		
		}
	}
	
	/**
	 * Método principal. Punto de partida de la aplicación.
	 * 
	 * @param args Argumentos del programa.
	 */
	public static void main(String[] args) {
		// Para asegurar que la GUI gráfica se ejecuta en el hilo de despacho de eventos (EDT).
		SwingUtilities.invokeLater(() -> createAndShowGUI(args));
	}

	/**
	 * Muestra la ayuda para la ejecución de la aplicación en consola.
	 */
	private static void mostrarAyuda() {
		System.err.println("Juego de Atari-Go en modo gráfico\n");
		System.out.println("Uso1: java juego.gui.AtariGo nombreJugador1 nombreJugador2 tamaño [cota]");
		System.out.println("Uso2 (valores por defecto): java juego.gui.AtariGo");
		System.out.println("El valor [cota] es opcional indicando su presencia el modo avanzado.");
		System.err.println("Tamaño y cota debe ser uno de los permitidos en la configuración del juego." + ConfiguracionAtariGo.generarAyuda());
	}
}
