package juego.util;

import juego.modelo.Celda;
import juego.modelo.Tablero;

/**
 * Clase de utilidad para traducir celdas a la notación del tablero.
 */
public class ConversorJugada {

	/** Constructor privado para que no se pueda instanciar la clase. */
	private ConversorJugada() {
		throw new IllegalStateException("Utility class");
	}

	/**
	 * Traduce una celda a su nombre en el tablero: la letra de la columna (sin la I)
	 * y el número de fila contado desde abajo. En 9x9, (0,0) es "A9" y (8,8) es "J1".
	 * @param celda Celda a traducir.
	 * @param tablero Tablero que contiene la celda.
	 * @return Texto con la letra y el número.
	 */
	public static String traducirCelda(Celda celda, Tablero tablero) {
		char letra = (char) ('A' + celda.obtenerColumna());
		if (letra >= 'I')
			letra++;
		return letra + Integer.toString(tablero.obtenerNumeroFilas() - celda.obtenerFila());
	}
}
