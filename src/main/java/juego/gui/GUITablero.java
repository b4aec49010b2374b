package juego.gui;

import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import juego.control.Arbitro;
import juego.control.ConfiguracionAtariGo;
import juego.modelo.Celda;
import juego.modelo.Tablero;
import juego.util.ConversorJugada;
import juego.util.CoordenadasIncorrectasException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Esta clase represeta la disposición de las celdas en la GUI.
 */
public class GUITablero extends JPanel implements ActionListener {
	private static final char LETRA_INICIAL = 'A';
	
	private static final Logger logger = LoggerFactory.getLogger(GUITablero.class);

	/**
	 * Lista de botones que se mostrarán por pantalla en el tablero.
	 */
	private GUICelda[][] botones;

	/**
	 * Tablero lógico, para actualizar el estado de las piedras en la interfaz de
	 * usuario.
	 */
	private final transient Tablero tablero;

	/**
	 * Árbitro, para acceder a las operaciones de juego.
	 */
	private final transient Arbitro arbitro;

	/**
	 * Representación de la interfaz gráfica.
	 */
	private final AtariGoGUI gui;

	/**
	 * Store all possible labels for "LETRAS" and "NUMEROS" just once, instead of
	 * "n" times according to the board size.
	 */
	private static final String[] LETRAS;

	private static final String[] NUMEROS;

	static {
		// NUMEROS and LETRAS are built once, at class load, from the maximum board size. Every
		// board shown later must have no more rows or columns than that maximum.
		NUMEROS = generarTodosNumeros();

		LETRAS = generarTodasLetras();
	}

	/**
	 * Construye un referencia al tablero de juego en la interfaz gráfica de usuario
	 * teniendo el juego ya cargado para proceder a mostrar toda la información
	 * necesaria.
	 * 
	 * @param gui Representación de la interfaz gráfica.
	 */
	public GUITablero(AtariGoGUI gui) {
		this.gui = gui;
		arbitro = gui.obtenerArbitro();
		tablero = arbitro.obtenerTablero();

		iniciarGUI();
	}
	
	/**
	 * Crea un array en el que se almacen el/los números según el tamaño máximo del
	 * tablero, empezando desde el tamaño del mayor tablero, hasta el 1.
	 * 
	 * Se calcula una única vez.
	 * 
	 * @return Array de números con los números de título del tablero.
	 */
	private static String[] generarTodosNumeros() {
		final int tamanoMaximo = ConfiguracionAtariGo.obtenerTamañoMaximo();
		final String[] numeros = new String[tamanoMaximo];

		// Numbers go downward so the top row gets the largest label. With a maximum of 19 this
		// gives "19" at index 0 down to "1" at index 18.
		for (int indice = 0, mayor = tamanoMaximo; indice < numeros.length; indice++) {
			numeros[indice] = Integer.toString(mayor - indice);
		}
		
		return numeros;
	}

	/**
	 * Crea un array en el que se almacenan las letras de las columnas según el
	 * tamaño máximo del tablero, precedidas de una posición vacía.
	 * 
	 * Se calcula una única vez.
	 * 
	 * @return Array de letras con las letras de título del tablero.
	 */
	private static String[] generarTodasLetras() {
		// There is one slot more than the maximum because index 0 is the blank label in the corner
		// under the row numbers.
		String[] letras = new String[ConfiguracionAtariGo.obtenerTamañoMaximo() + 1];

		// Primera celda está vacía intencionadamente.
		int indice = 0;
		letras[indice] = " ";
		indice++;

		// The next letter is taken from the letter just placed, so after 'I' becomes 'J' the loop
		// goes on with 'K'. For 9 columns the labels are A B C D E F G H J.
		for (char letra = LETRA_INICIAL; indice < letras.length; indice++) {
			char letraActual = calcularCasoEspecialSaltarI(letra);

			letras[indice] = Character.toString(letraActual);

			letra = (char) (letraActual + 1);
		}

		return letras;
	}
	
	/**
	 * Manejar el caso en el que se genere LA LETRA 'I' en el array de letras de las
	 * celdas para saltarnos esta letra.
	 * 
	 * Si es el caso especial, se devuelve la siguiente letra en lugar de la actual.
	 * 
	 * @param letra Letra que queremos saber si corresponde a la 'I' y por tanto
	 *              omitir.
	 * @return Valor calculado.
	 */
	private static char calcularCasoEspecialSaltarI(char letra) {
		// Only 'I' is replaced; every other letter is returned as is.
		return letra == 'I' ? 'J' : letra;
	}

	private void iniciarGUI() {
		// GridLayout fills cells row by row in the order they are added. Row labels with their
		// cells must come first and the letter row last, or labels end up in the wrong places.
		configurarTableroGrafico();

		cargarNumerosYCeldasGraficas();

		cargarLetrasAlPie();
	}

	private void configurarTableroGrafico() {
		int numeroFilas = obtenerTablero().obtenerNumeroFilas();
		int numeroColumnas = obtenerTablero().obtenerNumeroColumnas();
		botones = new GUICelda[numeroFilas][numeroColumnas];

		// Una fila y una columna extra para las etiquetas de números y letras.
		this.setLayout(new GridLayout(numeroFilas + 1, numeroColumnas + 1));
	}
	
	private void cargarNumerosYCeldasGraficas() {
		try {
			int numeroFilas = obtenerTablero().obtenerNumeroFilas();
			int numeroColumnas = obtenerTablero().obtenerNumeroColumnas();

			/*
			 * Recortar según el tamaño del tablero => solo aquellos números que sean
			 * necesario deben ser mostrados. Es decir, que para un tablero menor al máximo,
			 * deben aparecer "n" números sobre un total de "t" siendo "t" > "n".
			 * 
			 * Si el máximo de los números para un tablero que es el mayor posible fuese el
			 * 19 de alguna manera y el tablero más reducido es uno de 9, solo nos quedaría
			 * adaptar el valor de los últimos 9 números para mostrarlos correctamente.
			 */
			String[] numeros = recortar();

			// Each grid row is its number label followed by its cells, which matches the layout
			// order.
			for (int fila = 0; fila < numeroFilas; fila++) {
				/*
				 * Print each number on the left.
				 * 
				 * A label to show its name.
				 */
				JLabel etiqueta = new JLabel(numeros[fila], JLabel.CENTER);
				/*
				 * Add this element to the current container.
				 */
				this.add(etiqueta);

				for (int columna = 0; columna < numeroColumnas; columna++) {
					// Put each board cell on its position.
					añadirCeldaGrafica(fila, columna);
				}
			}
		} catch (CoordenadasIncorrectasException e) {
			/*
			 * This should never happen.
			 */
			throw new RuntimeException("Error en programación.", e);
		}
	}
	
	/**
	 * Limpia el array de números generado con toda la lista de números, en base al
	 * tamaño del tablero.
	 * 
	 * @return Array recortado o en su defecto el mismo de no ser necesario un
	 *         recorte.
	 */
	private String[] recortar() {
		// This keeps the last rows-many numbers. With a maximum of 19 and 9 rows, inicio is 10 and
		// the copy holds "9" down to "1". With more rows than the maximum, inicio would be
		// negative and copyOfRange throws.
		final int inicio = NUMEROS.length - tablero.obtenerNumeroFilas(), total = NUMEROS.length;
		logger.debug("Array recortado: {} {}", inicio, total);
		return Arrays.copyOfRange(NUMEROS, inicio, total);
	}

	private void actualizarPiedrasDelTableroTrasCaptura() {
		try {
			int numeroFilas = obtenerTablero().obtenerNumeroFilas();
			int numeroColumnas = obtenerTablero().obtenerNumeroColumnas();

			/*
			 * Actualiza la imagen de las celdas que quedaron vacías tras una captura.
			 */
			for (int fila = 0; fila < numeroFilas; fila++) {
				for (int columna = 0; columna < numeroColumnas; columna++) {
					eliminarImagenPiedraEnCeldasVacias(fila, columna);
				}
			}
		} catch (CoordenadasIncorrectasException e) {
			/*
			 * This should never happen.
			 */
			throw new RuntimeException("Error actualizando piedras.", e);
		}
	}

	/**
	 * Comprobación previa de que la celda está vacía. Si es este el caso entonces
	 * se debe interpretar que las piedras se conviertieron en celdas vacías tras
	 * una captura.
	 * 
	 * @param fila
	 * @param columna
	 * @throws CoordenadasIncorrectasException
	 */
	private void eliminarImagenPiedraEnCeldasVacias(int fila, int columna) throws CoordenadasIncorrectasException {
		if (obtenerTablero().obtenerCelda(fila, columna).estaVacia()) {
			// Only empty cells are redrawn here, to clear captured stones. The cell just played is
			// redrawn separately in actualizarGUIDelTablero.
			botones[fila][columna].actualizarImagen();
		}
	}

	private void cargarLetrasAlPie() {
		// The +1 is for the empty first label.
		int numeroColumnas = this.obtenerTablero().obtenerNumeroColumnas();

		// This adds columns + 1 labels, the blank corner first and then one letter per column.
		for (int i = 0; i < numeroColumnas + 1; i++) {
			JLabel etiqueta = new JLabel(LETRAS[i], JLabel.CENTER);
			/*
			 * Add this element to the current container.
			 */
			this.add(etiqueta);
		}
	}

	private void añadirCeldaGrafica(int fila, int columna) throws CoordenadasIncorrectasException {
		GUICelda celda = crearCeldaGrafica(fila, columna);
		this.añadirYConfigurarCeldaGrafica(fila, columna, celda);
	}

	private GUICelda crearCeldaGrafica(int fila, int columna) throws CoordenadasIncorrectasException {
		Celda celda = this.obtenerTablero().obtenerCelda(fila, columna);
		PosicionEnTablero posicion = PosicionEnTablero.obtenerPosicion(celda, this.tablero);

		return new GUICelda(celda, posicion);
	}

	private void añadirYConfigurarCeldaGrafica(int fila, int columna, GUICelda celda) {
		botones[fila][columna] = celda;

		this.add(celda);

		// Only GUICelda buttons register this listener, which is what the cast in actionPerformed
		// relies on.
		celda.addActionListener(this);
	}

	/**
	 * Este método se activará si se pulsa alguna de las celdas del tablero
	 * interpretada como una jugada.
	 * 
	 * @param e Elemento pulsado. Debe traducirse a un formato reconocible para el
	 *          tablero lógico.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			// The source is cast to GUICelda because only cells are registered as sources.
			GUICelda celdaGrafica = (GUICelda) e.getSource();
			Celda celda = celdaGrafica.obtenerCelda();

			logger.debug("Añadida movimiento en celda: {} para posicion {}", celda.toString(),
					ConversorJugada.traducirCelda(celda, this.tablero));

			if (esPosibleMovimiento(celda)) {
				realizarJugada(celdaGrafica, celda);
			} else {
				mostrarMensajeDeError();
			}
		} catch (Exception exception) {
			// Any failure during a move is logged and not rethrown, and the finally block always
			// restores the default cursor.
			debugTraza(exception);
		} finally {
			setCursor(Cursor.getDefaultCursor());
		}
	}

	/**
	 * Método independiente para comprobar que el movimiento es legal antes de
	 * llevarlo a cabo.
	 * 
	 * @param celda Celda en la que se desea anotar un movimiento.
	 * @return {@code true} si y solo si el movimiento es legal, {@code false} en
	 *         otro caso.
	 */
	private boolean esPosibleMovimiento(Celda celda) {
		logger.debug("Comprobar legalidad del movimiento");
		return arbitro.esMovimientoLegal(celda);
	}

	/**
	 * Método independiente para llevar a cabo las operaciones individuales sobre la
	 * GUI y el tablero lógico.
	 * 
	 * @param celdaGrafica Representación de la celda en la GUI.
	 * @param celda        Celda lógica del tablero.
	 * @throws CoordenadasIncorrectasException
	 */
	private void realizarJugada(GUICelda celdaGrafica, Celda celda) throws CoordenadasIncorrectasException {
		// The move is applied to the logical board first, so captures are already resolved when
		// empty cells are redrawn.
		arbitro.jugar(celda);
		actualizarPiedrasDelTableroTrasCaptura();

		actualizarGUIDelTablero(celdaGrafica);

		// The end of the game is checked after the board and scores are redrawn, so the last move
		// is visible behind the dialog.
		if (arbitro.estaAcabado()) {
			mostrarMensajeDeFinalizacion();

			logger.debug("Reiniciando partida");

			// The restart runs only after the modal dialog has been closed.
			gui.reiniciar();
		}
	}

	private void debugTraza(Exception e) {
		logger.error("Error en aplicación: {}", e.toString());
		logger.error("Traza: {}", convert(e));
	}

	/**
	 * This turns the full stack trace into a single string so it can be logged as one message.
	 */
	private String convert(Throwable e) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);

		return sw.toString();
	}

	private void mostrarMensajeDeError() {
		JOptionPane.showMessageDialog(this, "Compruebe que la celda está vacía\n"
				+ ", no se provoca un suicidio ni tampoco situación de ko.", "Error por movimiento ilegal",
				JOptionPane.ERROR_MESSAGE);
	}

	private void mostrarMensajeDeFinalizacion() {
		JOptionPane.showMessageDialog(this, "Fin de partida con ganador " + arbitro.obtenerGanador().obtenerNombre(),
				"Finalización de partida", JOptionPane.INFORMATION_MESSAGE);
	}

	private void actualizarGUIDelTablero(GUICelda celdaGrafica) {
		gui.cambiarInformaciónTurno();
		gui.actualizarPuntuaciones();

		celdaGrafica.actualizarImagen();

		setCursor(Cursor.getDefaultCursor());
	}

	/**
	 * Obtener el tablero del que hace uso la clase.
	 * 
	 * @return Tablero lógico para el juego individual utilizado por la clase.
	 */
	private Tablero obtenerTablero() {
		return tablero;
	}
}
